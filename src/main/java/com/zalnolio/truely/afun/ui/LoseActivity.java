/*
 * Screen that plays the bundled loser sound through the base class with a SoundCallback as soon as
 * it is created. It offers a back control that finishes it, an intro control handled by
 * ScreenClickListener and a play control that opens a new CardGameActivity.
 */
package com.zalnolio.truely.afun.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zalnolio.truely.afun.R;

import core.BaseActivity;
import core.ScreenClickListener;
import core.SoundCallback;

public class LoseActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_nozgod);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        playVoice("voice/loser.wav", new SoundCallback(this, 1));
        findViewById(R.id.introduce).setOnClickListener(new ScreenClickListener(this, 3));
        findViewById(R.id.play_game).setOnClickListener(v -> {
            startActivity(new Intent(LoseActivity.this, CardGameActivity.class));
        });
    }
}
