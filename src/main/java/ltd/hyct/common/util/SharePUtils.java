/*
 * Singleton wrapper over one SharedPreferences file. init must be called, with any context, before
 * any read or write, because preferences is null until then.
 */
package ltd.hyct.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import ltd.hyct.common.constant.Config;

/**
 * 本地保存，文件名为 Config.SharedPreferences_URL
 */
public class SharePUtils {

    private static final SharePUtils instance = new SharePUtils();
    private SharedPreferences preferences;

    public static SharePUtils getInstence() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(Config.SharedPreferences_URL, Context.MODE_PRIVATE);
    }

    public String getStringData(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putStringData(String key, String value) {
        // apply writes in the background, so later reads see the value at once while the disk
        // write finishes afterwards.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The context is ignored; this overload just forwards to the two-argument version.
     */
    public void putStringData(Context context, String key, String value) {
        putStringData(key, value);
    }

    public void putIntData(Context context, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
