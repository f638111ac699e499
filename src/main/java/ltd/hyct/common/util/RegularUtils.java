/*
 * Phone-number check; null or empty input returns false before the regex runs.
 */
package ltd.hyct.common.util;

import android.text.TextUtils;

public class RegularUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
