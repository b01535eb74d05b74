/*
 * Menu click handler: action 1 starts CardGameActivity and other values are ignored. The class is
 * left open so ResultClickListener can reuse it unchanged.
 */
package core;

import android.content.Intent;
import android.view.View;

import com.zalnolio.truely.afun.ui.CardGameActivity;

public class MenuClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public MenuClickListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        //1: 开始游戏
        if (action == 1) activity.startActivity(new Intent(activity, CardGameActivity.class));
    }
}
