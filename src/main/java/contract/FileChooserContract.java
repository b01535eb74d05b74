/*
 * Converts a WebView file-chooser request into the chooser intent it describes, and converts the
 * returned intent into a URI array. Multi-select results arrive as ClipData and single picks
 * arrive as the intent's data URI.
 */
package contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import androidx.activity.result.contract.ActivityResultContract;

public final class FileChooserContract extends ActivityResultContract<WebChromeClient.FileChooserParams, Uri[]> {

    @Override
    public Intent createIntent(Context context, WebChromeClient.FileChooserParams params) {
        return params.createIntent();
    }

    //取消时为null
    @Override
    public Uri[] parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) return null;
        final ClipData clip = intent.getClipData();
        // Without ClipData a single pick comes back as the data URI, and a result with no data
        // also gives null; with ClipData every item's URI is copied in order.
        if (clip == null) return intent.getData() == null ? null : new Uri[]{intent.getData()};
        final Uri[] uris = new Uri[clip.getItemCount()];
        for (int i = 0; i < uris.length; i++) uris[i] = clip.getItemAt(i).getUri();
        return uris;
    }
}
