/*
 * Start menu that binds to MusicService for background music and wires the exit, voice, intro and
 * play buttons to listener classes. It also shows the app's version name and replays an entrance
 * animation on every resume. The voice button's activated state mirrors the stored voice flag. On
 * destroy it pauses the bound service's player and unbinds. musicService and serviceConnection are
 * inherited rather than declared here.
 */
package com.zalnolio.truely.afun.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zalnolio.truely.afun.R;
import com.zalnolio.truely.afun.service.MusicService;

import core.ActionClickListener;
import core.BaseActivity;
import core.ButtonClickListener;
import core.MenuClickListener;

import util.AppUtils;

public class StartMenuActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_ihvevifbs);
        //先尝试绑定服务
        try {
            // BIND_AUTO_CREATE creates the service if it is not running, so the service's onCreate
            // prepares the player. Bind failures are only printed.
            bindService(new Intent(StartMenuActivity.this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        }catch (Exception e){e.printStackTrace();}
        final int F_VOICE = AppUtils.getVoiceFlag(context);
        findViewById(R.id.exit_btn).setOnClickListener(v -> finish());
        // Only a flag value of 1 marks the button activated. Any other value leaves it inactive.
        findViewById(R.id.voice_btn).setActivated(F_VOICE==1);
        findViewById(R.id.voice_btn).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.game_intro).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.play_game).setOnClickListener(new MenuClickListener(this, 1));

        try {
            // A flags value of 0 requests no extra package data. If the lookup fails, the version
            // text is simply left unset.
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView)findViewById(R.id.version)).setText(getString(R.string.version ,pInfo.versionName));
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //先停止音樂
        try {
            // The null checks skip the pause when no service is connected or when its player was
            // never created.
            if(musicService!=null) {
                try {
                    if (musicService.mediaPlayer!= null) {
                        musicService.mediaPlayer.pause();
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        }catch (Exception e){e.printStackTrace();}
        // Unbinding runs after the pause. If no binding exists, unbindService throws
        // IllegalArgumentException, and that exception is caught here.
        try { unbindService(serviceConnection); }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Each view slides to translationX 0 from an offset: the picture from 100 dp to the
            // left, and the two buttons from 30 dp to the right.
            final ObjectAnimator oa1 = ObjectAnimator.ofFloat(findViewById(R.id.beautiful_gril), "translationX", AppUtils.dpToPx(-100, context), 0f);
            oa1.setDuration(500);
            oa1.setInterpolator(new DecelerateInterpolator());//入场减速
            final ObjectAnimator oa2 = ObjectAnimator.ofFloat(findViewById(R.id.game_intro), "translationX", AppUtils.dpToPx(30, context), 0f);
            oa2.setDuration(500);
            oa2.setInterpolator(new DecelerateInterpolator());//入场减速
            final ObjectAnimator oa3 = ObjectAnimator.ofFloat(findViewById(R.id.play_game), "translationX", AppUtils.dpToPx(30, context), 0f);
            // The play button animates for 1000 ms against 500 ms for the others, so it settles
            // last even though all three start together.
            oa3.setDuration(1000);
            oa3.setInterpolator(new DecelerateInterpolator());//入场减速
            final AnimatorSet enterAnimSet = new AnimatorSet();
            enterAnimSet.playTogether(oa1, oa2, oa3);
            enterAnimSet.start();
        }catch (Exception e){e.printStackTrace();}
    }
}
