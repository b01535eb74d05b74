/*
 * Screen that plays the bundled win sound with a SoundCallback when created and finishes on back.
 * It hands its share and play buttons to ScreenClickListener and ResultClickListener, each built
 * with this activity and an integer code.
 */
package com.zalnolio.truely.afun.ui;

import android.os.Bundle;

import com.zalnolio.truely.afun.R;

import core.BaseActivity;
import core.ResultClickListener;
import core.ScreenClickListener;
import core.SoundCallback;

public class WinActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_dagnvn);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        playVoice("voice/win.wav", new SoundCallback(this, 0));
        findViewById(R.id.share).setOnClickListener(new ScreenClickListener(this, 0));
        findViewById(R.id.play_game).setOnClickListener(new ResultClickListener(this, 1));
    }
}
