// Stand-in for Facebook's app-event logger, which needs an app id this project hasn't:
// it writes each event with its parameters to the log.
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class EventLogger {
    private static final String TAG = "EventLogger";

    public EventLogger(Context context, String appId) {
    }

    public void logEvent(String name, Bundle params) {
        final StringBuilder line = new StringBuilder(name);
        for (String key : params.keySet()) line.append(' ').append(key).append('=').append(params.get(key));
        Log.i(TAG, line.toString());
    }
}
