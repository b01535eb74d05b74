/*
 * Connects WebView page events to WebViewActivity's views. Load progress drives the progress bar
 * and the page title fills the title text. A file-chooser request is stored on the activity and
 * launched through its activity launcher, and ChooserResultCallback later answers the stored
 * callback.
 */
package core;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnolio.truely.afun.R;
import com.zalnolio.truely.afun.ui.WebViewActivity;

public final class AppWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public AppWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        final ProgressBar progress = activity.findViewById(R.id.progress);
        progress.setProgress(newProgress);
        // The bar hides once progress reaches 100 and shows again when a new load reports less.
        progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        ((TextView) activity.findViewById(R.id.web_title)).setText(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        activity.filePathCallback = callback;
        activity.activityLauncher.launch(params);
        // Returning true tells WebView the request is taken, so the stored callback must be
        // answered later.
        return true;
    }
}
