/*
 * Bound service that holds one looping MediaPlayer for background music read from a bundled asset.
 * Clients bind, get the service through LocalBinder and use the public mediaPlayer field directly.
 * Playback is only prepared here and is never started in this class.
 */
package com.zalnolio.truely.afun.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class MusicService  extends Service {

    public MediaPlayer mediaPlayer;

    public MusicService() {
    }

    @Override
    public final IBinder onBind(Intent i) {
        // Each bind gets a new binder, and every binder returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            mediaPlayer  = new MediaPlayer();
            mediaPlayer.reset();
            final AssetFileDescriptor afd = getAssets().openFd("voice/back_music.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The asset descriptor is closed once setDataSource has been given its descriptor,
            // offset and length.
            afd.close();
            mediaPlayer.setLooping(true);
            // Preparation is synchronous. A failure anywhere in this block is only printed, which
            // can leave mediaPlayer non-null but unprepared.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The field is null only if the MediaPlayer constructor itself threw. Stop and release
            // failures are printed and otherwise ignored.
            if(mediaPlayer!=null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
