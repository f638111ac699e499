/*
 * Screen-unit conversion and a debuggable-flag check.
 */
package ltd.hyct.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class UIUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds halves up for positive values: 3dp at density 1.5 is 4.5, plus 0.5 is
        // 5.0, cast to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否为 debug 包
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
