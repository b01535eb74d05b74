/*
 * Sends the startup JSON as a POST to the api_url string resource on a new thread. On success it
 * passes the whole response body, decoded as UTF-8, to StartupResponseListener.onResponse. Any
 * exception along the way goes to onFailure, and the connection is always disconnected.
 */
package util;

import android.content.Context;

import com.zalnolio.truely.afun.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import core.StartupResponseListener;

public final class ApiClient {

    //在子线程把json POST到设置里的地址，结果或失败交给listener
    public static void request(Context context, JSONObject json, StartupResponseListener listener) {
        final String address = context.getString(R.string.api_url);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                // Ten-second limits on connecting and on each read bound how long routing waits
                // before onFailure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                }
                // getInputStream throws for HTTP error statuses, so those replies go to onFailure
                // rather than onResponse.
                try (InputStream in = connection.getInputStream()) {
                    listener.onResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                listener.onFailure(e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }
}
