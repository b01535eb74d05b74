/*
 * Receives the startup request's outcome on the request thread and posts the routing decision to
 * RouteActivity's handler. A JSON body with a non-empty url routes to the web page. A parse error,
 * a missing or empty url, or a failed request routes to the menu.
 */
package core;

import android.content.Context;
import android.text.TextUtils;

import com.zalnolio.truely.afun.ui.RouteActivity;

import org.json.JSONObject;

import task.ActivityTask;

public final class StartupResponseListener {
    public final RouteActivity activity;

    public StartupResponseListener(RouteActivity activity) {
        this.activity = activity;
    }

    //有网页地址: 存进WebViewActivity读取的配置并进网页; 否则进菜单
    public void onResponse(String body) {
        boolean web = false;
        try {
            final String url = new JSONObject(body).optString("url");
            if (!TextUtils.isEmpty(url)) {
                final String name = activity.getPackageName();
                // The preferences file name and the key are both the package name.
                activity.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, url).apply();
                web = true;
            }
        } catch (Exception e) {e.printStackTrace();}
        // Posting moves the screen change off the network thread onto the handler's thread.
        activity.handler.post(new ActivityTask(activity, web, 0));
    }

    public void onFailure(Exception e) {
        e.printStackTrace();
        activity.handler.post(new ActivityTask(activity, false, 0));
    }
}
