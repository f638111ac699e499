/*
 * Envelope that Gson fills from each reply BaseCallback handles; data stays a raw JsonElement so
 * callers can parse it into their own types.
 */
package ltd.hyct.common.net;

import com.google.gson.JsonElement;

/**
 * 接口返回的统一结构：code 200 表示成功，data 为业务数据
 */
public class BaseResultModel {

    private int code;

    private String msg;

    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
