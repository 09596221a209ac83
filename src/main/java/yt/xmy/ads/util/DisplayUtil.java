/*
 * Converts the screen width from pixels to dp, e.g. 1080 px at density 3.0 gives 360 + 0.5 =
 * 360.5. The value is returned unrounded as a float.
 */
package yt.xmy.ads.util;

import android.content.Context;

public class DisplayUtil {
    public static float getScreenWidthDp(Context context) {
        // 获取设备像素密度
        float density = context.getResources().getDisplayMetrics().density;
        // 确保密度不为零或负数，以避免除零错误或逻辑错误
        density = density <= 0 ? 1.0f : density;
        // 获取屏幕宽度像素
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // 计算屏幕宽度的 dp 单位值，并加上 0.5
        float widthDp = widthPixels / density + 0.5f;
        // 返回屏幕宽度的 dp 单位值
        return widthDp;
    }
}
