/*
 * Keeps the voice on/off flag in the package-named shared preferences and converts dp to pixels.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppUtils {
    private static final String VOICE = "voice";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    //1 开, 0 关; 未关闭前都是开
    public static int getVoiceFlag(Context context) {
        return preferences(context).getInt(VOICE, 1);
    }

    public static void setVoiceFlag(Context context, int flag) {
        preferences(context).edit().putInt(VOICE, flag).apply();
    }

    public static float dpToPx(int dp, Context context) {
        // Density is pixels per dp, so 10 dp at density 2.0 gives 20.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
