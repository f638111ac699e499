/*
 * Thin wrappers over the com.hjq.toast library; the Context argument of showShort is ignored.
 */
package ltd.hyct.common.util;

import android.content.Context;

/**
 * 吐司，可在任意线程调用
 */
public class ToastUtils {

    public static void showToast(String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }

    public static void showShort(Context context, String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }
}
