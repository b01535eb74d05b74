/*
 * Download handler for WebViewActivity: the file is never fetched here, and only the URL goes to
 * whatever app claims it.
 */
package core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalnolio.truely.afun.ui.WebViewActivity;

public final class WebDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    //下载交给外部应用
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // If no app accepts the view intent, the exception is printed and the download is
            // dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {e.printStackTrace();}
    }
}
