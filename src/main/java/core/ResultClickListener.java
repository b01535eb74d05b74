/*
 * Inherits MenuClickListener unchanged, so action 1 starts a new card game.
 */
package core;

//结果页的再玩一局: 同菜单的开始游戏
public final class ResultClickListener extends MenuClickListener {

    public ResultClickListener(BaseActivity activity, int action) {
        super(activity, action);
    }
}
