/*
 * Holds one default Gson instance shared by callers, such as ProvinceSelectActivity when it parses
 * the province list.
 */
package ltd.hyct.common.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final GsonUtil instance = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
