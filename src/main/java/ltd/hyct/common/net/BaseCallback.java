/*
 * Adapts Retrofit's two callbacks into one responseInfo call, so each screen handles success and
 * failure in a single place.
 */
package ltd.hyct.common.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一回调：code 200 时 isFailed 为 false，result 为 data 的 JSON 文本（没有 data 时为 ""）；
 * 否则 isFailed 为 true，result 为服务器的 msg 或请求失败的原因。
 */
public abstract class BaseCallback implements Callback<BaseResultModel> {

    @Override
    public void onResponse(Call<BaseResultModel> call, Response<BaseResultModel> response) {
        BaseResultModel body = response.body();
        // The body is null for non-2xx replies; the HTTP status and reason phrase are passed on
        // instead.
        if (body == null) {
            responseInfo(true, String.valueOf(response.code()), response.message());
        } else if (body.getCode() == 200) {
            responseInfo(false, String.valueOf(body.getCode()), body.getData() == null || body.getData().isJsonNull() ? "" : body.getData().toString());
        } else {
            responseInfo(true, String.valueOf(body.getCode()), body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<BaseResultModel> call, Throwable t) {
        // Transport or conversion failures pass an empty code, and result is the exception
        // message, which can be null.
        responseInfo(true, "", t.getMessage());
    }

    public abstract void responseInfo(boolean isFailed, String code, String result);
}
