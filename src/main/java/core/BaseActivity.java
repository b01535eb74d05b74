/*
 * Shared activity base that holds the bound music service and plays short voice clips. When the
 * service connects, the binder yields the MusicService, and its player starts if the voice flag is
 * 1; the reference is cleared on disconnect. Code such as ActionClickListener reads musicService
 * and must handle null before binding completes. Voice clips play only while the stored flag is 1.
 */
package core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.zalnolio.truely.afun.service.MusicService;

import compat.CompatActivity;

import util.AppUtils;

public class BaseActivity extends CompatActivity {
    public final Context context = this;
    public MusicService musicService;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                musicService = ((MusicService.LocalBinder) service).getService();
                if (AppUtils.getVoiceFlag(context) == 1) musicService.mediaPlayer.start();
            } catch (Exception e) {e.printStackTrace();}
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    //语音开启时播放assets里的音频，播完由callback释放
    public final void playVoice(String asset, SoundCallback callback) {
        if (AppUtils.getVoiceFlag(context) != 1) return;
        try {
            final MediaPlayer player = new MediaPlayer();
            // openFd gives a descriptor plus an offset and length inside the package, so all three
            // are needed to reach the clip.
            final AssetFileDescriptor afd = getAssets().openFd(asset);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource does not keep ownership of the descriptor, so it is closed before the
            // player is prepared.
            afd.close();
            player.setOnCompletionListener(callback);
            player.prepare();
            player.start();
        } catch (Exception e) {e.printStackTrace();}
    }
}
