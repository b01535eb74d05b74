/*
 * Handles the voice toggle button. Action 0 flips the stored voice flag, marks the button
 * activated when voice is on, and starts or pauses the bound music player to match; any other
 * action does nothing.
 */
package core;

import android.media.MediaPlayer;
import android.view.View;

import util.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public ActionClickListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != 0) return;
        //0: 切换语音开关，音乐跟随
        final int flag = 1 - AppUtils.getVoiceFlag(activity);
        // Subtracting from 1 flips the flag, so 1 becomes 0 and 0 becomes 1.
        AppUtils.setVoiceFlag(activity, flag);
        v.setActivated(flag == 1);
        if (activity.musicService == null) return;
        final MediaPlayer player = activity.musicService.mediaPlayer;
        try {
            if (flag == 1) player.start();
            else player.pause();
        } catch (Exception e) {e.printStackTrace();}
    }
}
