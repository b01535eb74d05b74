/*
 * Completion listener for voice clips: when a clip finishes, its MediaPlayer is released to free
 * the player's resources.
 */
package core;

import android.media.MediaPlayer;

public final class SoundCallback implements MediaPlayer.OnCompletionListener {
    public final BaseActivity activity;
    public final int action;

    public SoundCallback(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
