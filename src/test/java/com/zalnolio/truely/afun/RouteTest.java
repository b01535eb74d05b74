/*
 * Starts the app the way the launcher does and waits for RouteActivity to choose its next screen,
 * using a local StartupServer on the port taken from api_url. An address in the reply must lead to
 * WebViewActivity and be saved in the package-named preferences. An empty reply, or no server at
 * all, must lead to the start menu.
 */
package com.zalnolio.truely.afun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnolio.truely.afun.ui.RouteActivity;
import com.zalnolio.truely.afun.ui.StartMenuActivity;
import com.zalnolio.truely.afun.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StartupServer;

/** Starts the app from its launcher intent, as a new user would; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity and waits for the route it takes. */
    private String route() throws InterruptedException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry is not RouteActivity.
        assertEquals(RouteActivity.class.getName(), launch.getComponent().getClassName());
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, launch).setup().get();
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, because the request runs on
        // a real background thread; each idle runs the handler post once it has arrived.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String next = Started.screen(activity);
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no route taken");
    }

    private int port() {
        // Only the port is used, so the test server listens where ApiClient will post.
        return Uri.parse(context.getString(R.string.api_url)).getPort();
    }

    @Test
    public void anAddressOpensTheWebViewOnIt() throws Exception {
        HttpServer server = StartupServer.start(port(), "https://example.org/play");
        try {
            assertEquals(WebViewActivity.class.getName(), route());
        } finally {
            server.stop(0);
        }
        String name = context.getPackageName();
        // The URL must be stored with the package name as both the preferences file and the key.
        assertEquals("https://example.org/play", context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null));
    }

    @Test
    public void noAddressOrNoServerOpensTheMenu() throws Exception {
        HttpServer server = StartupServer.start(port(), null);
        try {
            assertEquals(StartMenuActivity.class.getName(), route());
        } finally {
            server.stop(0);
        }
        // Runs after the server has stopped, so the connection fails and onFailure routes to the
        // menu.
        assertEquals(StartMenuActivity.class.getName(), route());
    }
}
