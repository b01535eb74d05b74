/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to the system
 * as a view intent.
 */
package core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnolio.truely.afun.ui.WebViewActivity;

public final class AppWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public AppWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    //网页地址留在WebView里，其它协议交给外部应用
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself.
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {e.printStackTrace();}
        // True stops the WebView from loading the URL, even when no app accepts the intent and the
        // exception is only printed.
        return true;
    }
}
