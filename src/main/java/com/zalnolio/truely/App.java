/*
 * Application entry point that initialises the AppsFlyer SDK with a developer key and no
 * conversion listener, then starts it when the process is created.
 */
package com.zalnolio.truely;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

public class App  extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AppsFlyerConversionListener conversionDataListener = null;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this);
        AppsFlyerLib.getInstance().start(this);
    }

}
