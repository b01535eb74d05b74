/*
 * Shows a static intro layout whose back control finishes the activity, returning to whichever
 * screen launched it.
 */
package com.zalnolio.truely.afun.ui;

import android.os.Bundle;

import com.zalnolio.truely.afun.R;

import compat.CompatActivity;

public class IntroActivity extends CompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_jeyatakp);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
