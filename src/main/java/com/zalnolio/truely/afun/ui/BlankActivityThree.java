/*
 * Displays one fixed layout with no listeners or state of its own. Everything else comes from
 * CompatActivity.
 */
package com.zalnolio.truely.afun.ui;

import android.os.Bundle;

import com.zalnolio.truely.afun.R;

import compat.CompatActivity;

public final class BlankActivityThree extends CompatActivity  {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qugmsw);

    }
}
