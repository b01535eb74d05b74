/*
 * Button click handler: action 0 opens the game introduction screen, and any other action value
 * does nothing.
 */
package core;

import android.content.Intent;
import android.view.View;

import com.zalnolio.truely.afun.ui.IntroActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public ButtonClickListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        //0: 游戏介绍
        if (action == 0) activity.startActivity(new Intent(activity, IntroActivity.class));
    }
}
