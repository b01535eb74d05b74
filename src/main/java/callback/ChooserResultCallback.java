/*
 * Passes the URIs chosen in the system file chooser to the web page's file request that is waiting
 * on the WebViewActivity.
 */
package callback;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.zalnolio.truely.afun.ui.WebViewActivity;

public final class ChooserResultCallback implements ActivityResultCallback<Uri[]> {
    public final WebViewActivity activity;

    public ChooserResultCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    //把选中的文件交还给网页
    @Override
    public void onActivityResult(Uri[] result) {
        if (activity.filePathCallback == null) return;
        activity.filePathCallback.onReceiveValue(result);
        // Cleared so each request is answered once; a null result from a cancelled pick is still
        // passed on first.
        activity.filePathCallback = null;
    }
}
