/*
 * Startup router: on create it sends an ApiClient request whose JSON body has "api" set to "u",
 * and StartupResponseListener handles the reply. launchActivity then opens either the web view or
 * the start menu, and this screen finishes so Back does not return to it.
 */
package com.zalnolio.truely.afun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalnolio.truely.afun.R;

import org.json.JSONObject;

import core.BaseActivity;
import core.StartupResponseListener;

import util.ApiClient;

public class RouteActivity extends BaseActivity {
    public final Handler handler = new Handler();

    /**
     * When r is true it opens WebViewActivity, otherwise StartMenuActivity. The router is finished
     * in both cases.
     */
    public static void launchActivity(RouteActivity activity, boolean r) {
        activity.startActivity(new Intent(activity.context, r?WebViewActivity.class:StartMenuActivity.class));
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_pibnlzpu);
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("api", "u");
            ApiClient.request(this, jsonObject, new StartupResponseListener(this));
        }catch (Exception e){e.printStackTrace();}
    }
}
