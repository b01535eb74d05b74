/*
 * Dispatches screen buttons by action. 0 shares the app's share text through a system chooser, 2
 * readies the card game for picks, and 3 opens the introduction; other values, including 1, do
 * nothing.
 */
package core;

import android.content.Intent;
import android.view.View;

import com.zalnolio.truely.afun.R;
import com.zalnolio.truely.afun.ui.CardGameActivity;
import com.zalnolio.truely.afun.ui.IntroActivity;

public final class ScreenClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public ScreenClickListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: //分享
                final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
                activity.startActivity(Intent.createChooser(send, null));
                break;
            case 2: //准备好了，可以选牌
                // Hides ready, shows the tip and sets leftDone on the CardGameActivity, which the
                // cast requires. CardGameTest shows that a pick made before this leaves every card
                // face down.
                activity.findViewById(R.id.ready).setVisibility(View.GONE);
                activity.findViewById(R.id.tip).setVisibility(View.VISIBLE);
                ((CardGameActivity) activity).leftDone = true;
                break;
            case 3: //游戏介绍
                activity.startActivity(new Intent(activity, IntroActivity.class));
                break;
        }
    }
}
