/*
 * Second Retrofit service on the same base URL and JSON converter but with the default client, so
 * no Authorization header is added; used by the register, SMS and reset-password screens.
 */
package ltd.hyct.common.net;

import ltd.hyct.common.constant.Config;
import ltd.hyct.common.interfaces.HttpRequestInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 不带 token 的请求：注册、验证码、找回密码
 */
public class HttpRequestUtilWithoutToken {

    public static HttpRequestInterface mRequestInterface = new Retrofit.Builder()
            .baseUrl(Config.ROOT_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HttpRequestInterface.class);
}
