/*
 * Runnable that changes screen when a handler runs it. Action 0 lets RouteActivity route to the
 * web page or the menu according to flag. Action 1 opens the win screen when flag is true and the
 * lose screen otherwise.
 */
package task;

import android.content.Intent;

import com.zalnolio.truely.afun.ui.LoseActivity;
import com.zalnolio.truely.afun.ui.RouteActivity;
import com.zalnolio.truely.afun.ui.WinActivity;

import core.BaseActivity;

public final class ActivityTask implements Runnable {
    public final BaseActivity activity;
    public final boolean flag;
    public final int action;

    public ActivityTask(BaseActivity activity, boolean flag, int action) {
        this.activity = activity;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: //启动路由: flag 为真进网页
                RouteActivity.launchActivity((RouteActivity) activity, flag);
                break;
            case 1: //翻牌结果: flag 为真赢
                activity.startActivity(new Intent(activity, flag ? WinActivity.class : LoseActivity.class));
                break;
        }
    }
}
