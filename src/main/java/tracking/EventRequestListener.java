/*
 * Logs whether an AppsFlyer event request succeeded, or logs its error code and description on
 * failure.
 */
package tracking;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class EventRequestListener implements AppsFlyerRequestListener {
    private static final String TAG = "EventRequestListener";

    @Override
    public void onSuccess() {
        Log.d(TAG, "event sent");
    }

    @Override
    public void onError(int code, String description) {
        Log.e(TAG, "event failed: " + code + " " + description);
    }
}
