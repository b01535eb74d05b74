package com.zalnolio.truely.afun.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Overrides only onBind; every other lifecycle call keeps the Service defaults.
 */
public class IdleService extends Service {
    public IdleService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
