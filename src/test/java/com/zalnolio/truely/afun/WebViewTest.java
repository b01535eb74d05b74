/*
 * Robolectric tests that drive WebViewActivity and check what it loads, logs and starts. Each test
 * first stores a web address through open, which builds the activity, then works on its WebView
 * through Robolectric shadows. The logged helper searches the captured log output, so a test can
 * check results written by both the event logger and AppsFlyer.
 */
package com.zalnolio.truely.afun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.zalnolio.truely.afun.ui.StartMenuActivity;
import com.zalnolio.truely.afun.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private WebViewActivity open(String address) {
        String name = context.getPackageName();
        // The preferences file and the key are both the package name. commit writes synchronously,
        // so the value is in place before setup() runs the activity's create, start and resume
        // steps. Storing null removes the key.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, address).commit();
        return Robolectric.buildActivity(WebViewActivity.class).setup().get();
    }

    private static boolean logged(String tag, String text) {
        // The tag is matched by prefix and the message by substring, across every entry logged so
        // far in the test.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.tag.startsWith(tag) && item.msg.contains(text));
    }

    @Test
    public void loadsTheStoredAddressOrGoesBackToTheMenu() {
        WebViewActivity web = open("https://example.org/");
        assertEquals("https://example.org/", shadowOf(web.webView).getLastLoadedUrl());

        // With no stored address, the activity is expected to open StartMenuActivity and finish
        // itself.
        WebViewActivity none = open(null);
        assertEquals(StartMenuActivity.class.getName(), Started.screen(none));
        assertTrue(none.isFinishing());
    }

    @Test
    public void pageEventsReachBothLoggers() throws InterruptedException {
        AppsFlyerLib.getInstance().setDebugLog(true);
        WebViewActivity web = open("https://example.org/");
        // An event without an eventKey must leave no value=1 line in the log.
        web.onEvent("{\"eventValue\":{\"value\":\"1\"}}");
        assertFalse(logged("EventLogger", "value=1"));
        // The newUser_deposit key is expected to be logged as af_purchase, with its value carried
        // over as af_revenue.
        web.onEvent("{\"eventKey\":\"newUser_deposit\",\"eventValue\":{\"value\":\"9.99\"}}");
        assertTrue(logged("EventLogger", "af_purchase"));
        assertTrue(logged("EventLogger", "af_revenue=9.99"));
        // AppsFlyer logs the events it sends from its own queue, in the order they came
        for (int i = 0; i < 100 && !logged("AppsFlyer", "af_revenue"); i++) Thread.sleep(100);
        assertTrue(logged("AppsFlyer", "sendTrackingWithEvent: af_purchase"));
        // Exactly one non-launch sendTrackingWithEvent line shows that the first event never
        // reached AppsFlyer.
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.msg.contains("sendTrackingWithEvent")
                && !item.msg.contains("Launch")).count());
    }

    @Test
    public void aChosenFileReachesThePage() {
        WebViewActivity web = open("https://example.org/");
        // A one-element array lets the callback lambda store the URIs it receives.
        Uri[][] received = new Uri[1][];
        // The file-chooser parameters supply a GET_CONTENT intent for any type, in single-file
        // mode.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, value -> received[0] = value, params);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Uri file = Uri.parse("content://files/photo.png");
        // The result is delivered back to the activity for the same chooser intent, as if the user
        // had picked one file.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received[0]);
        // The pending callback is cleared once it has been answered.
        assertNull(web.filePathCallback);
    }

    @Test
    public void downloadsAndOtherLinksOpenOutside() {
        WebViewActivity web = open("https://example.org/");
        WebView view = web.webView;
        // An https link stays in the WebView (false) and starts nothing, while a tel: link is
        // handed off as an ACTION_VIEW intent (true).
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/next"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:123"));
        Intent link = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("tel:123", link.getDataString());

        // A download is expected to open its URL outside the app.
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.org/a.apk", "", "", "", 1);
        assertEquals("https://example.org/a.apk", shadowOf(web).getNextStartedActivity().getDataString());
    }
}
