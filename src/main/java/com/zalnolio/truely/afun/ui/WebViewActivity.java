/*
 * Web container that loads the URL stored in the app's private preferences under the package name,
 * or sends the user to the start menu when no URL is stored. Pages get JavaScript, DOM storage and
 * file access, plus an "H5Inject" bridge whose onEvent turns JSON messages into AppsFlyer and
 * EventLogger events. File chooser results arrive through activityLauncher and
 * ChooserResultCallback. Page loading, chrome events and downloads are handled by the core client
 * classes.
 */
package com.zalnolio.truely.afun.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Keep;

import com.appsflyer.AppsFlyerLib;
import com.zalnolio.truely.afun.R;

import analytics.EventLogger;

import callback.ChooserResultCallback;

import contract.FileChooserContract;

import tracking.EventRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import core.AppWebChromeClient;
import core.AppWebViewClient;
import core.BaseActivity;
import core.WebDownloadListener;

public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public WebView webView;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The launcher is registered at field initialisation because activity result launchers must be
     * registered before the activity reaches STARTED.
     */
    public ActivityResultLauncher activityLauncher = registerForActivityResult(new FileChooserContract(), new ChooserResultCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_danbccuv);
        webView = findViewById(R.id.webView);
        // The SDK_INT check passes on any API level above 11.
        findViewById(R.id.ic_back).setOnClickListener(v -> {if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)webView.goBack();});
        findViewById(R.id.ic_refresh).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
                webView.reload();
        });
        try {
            final WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setDatabaseEnabled(true);
            ws.setAllowFileAccess(true);
            // Exposes this activity's @JavascriptInterface methods to page scripts as
            // window.H5Inject. onEvent is the only such method in this class.
            webView.addJavascriptInterface(this, "H5Inject");
            webView.setWebChromeClient(new AppWebChromeClient(this));
            webView.setWebViewClient(new AppWebViewClient(this));
            // While the WebView has history, Back navigates within it. Otherwise, returning false
            // lets the activity handle Back normally.
            webView.setOnKeyListener((_v, _c, _e) -> {
                if (_e.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((_c == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            });
            webView.setDownloadListener(new WebDownloadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the preferences file and the key are the package name. Nothing in this class writes
        // the value.
        final SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        final String url = preferences.getString(getPackageName(),null);
        // A null or empty value means there is no URL: the start menu opens and this activity
        // finishes without loading anything.
        if(TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, StartMenuActivity.class));
            finish();
        }
        else webView.loadUrl(url);
    }

    @Keep
    @JavascriptInterface
    public void onEvent(String strJson) {
        // Bridge methods run on a WebView background thread, not the UI thread. An empty payload
        // is ignored.
        if (TextUtils.isEmpty(strJson)) return;
        try {
            // parseJson always builds a HashMap, so this cast holds. Malformed JSON gives an empty
            // map, and the method then returns at the eventKey check.
            final HashMap<String, Object> data = (HashMap<String, Object>) parseJson(strJson);
            Object eventKey = data.get("eventKey");
            if (eventKey == null) return;
            Object eventValue = data.get("eventValue");
            // Both eventKey and eventValue must be present. The value is parsed again from its
            // string form, so it must itself be a JSON object.
            if (eventValue == null) return;
            final HashMap<String, Object> datas = new HashMap<>();
            // For example, {"eventKey":"newUser_deposit","eventValue":{"value":9.9}} gives datas
            // {value=9.9}. The event is then renamed af_purchase and gains af_revenue = 9.9.
            datas.putAll(parseJson(eventValue.toString()));
            if ("newUser_deposit".equals(eventKey)) {
                eventKey = "af_purchase";
                if (datas.containsKey("value")) datas.put("af_revenue", datas.get("value"));
            }
            //appsflyer事件搜集上报
            final String af_e = eventKey.toString();
            if (!TextUtils.isEmpty(af_e)) {
                try {
                    // af_success is added before both reports, so it also appears in the
                    // EventLogger bundle.
                    datas.put("af_success", af_e);
                    AppsFlyerLib.getInstance().logEvent(this, af_e, datas, new EventRequestListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //事件搜集上报
            final String fb_e = eventKey.toString();
            final Bundle params = new Bundle();
            if(!datas.isEmpty()) {
                ArrayList<String> keys = new ArrayList<>(datas.keySet());
                // Every value is flattened to its string form. A JSON null is stored as
                // JSONObject.NULL, whose toString is "null", so it does not throw here.
                for (String k : keys) params.putString(k, datas.get(k).toString());
            }
            if (!TextUtils.isEmpty(fb_e)){
                try {
                    // The same event name is logged a second time through EventLogger. A failure
                    // here does not undo the AppsFlyer call.
                    new EventLogger(this, null).logEvent(fb_e, params);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析json为map
    public final Map<String, Object> parseJson(final String strJson) {
        // Returns top-level keys only, and nested objects or arrays stay as JSONObject or
        // JSONArray values. Null, empty or invalid input yields an empty map, never null.
        final Map<String, Object> data = new HashMap<>();
        if (strJson != null && strJson.length() > 0) {
            try {
                final JSONObject json = new JSONObject(strJson);
                final Iterator<String> keys = json.keys();
                String key;
                while (keys.hasNext()) {
                    key = keys.next();
                    data.put(key, json.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Loading is stopped and child views are removed before destroy, because the WebView
            // cannot be used after destroy.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {e.printStackTrace();}
    }
}
