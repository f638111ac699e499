/*
 * Shared Retrofit service built once when the class loads. Its OkHttp interceptor reads the saved
 * token on every call, so a newly stored token takes effect without rebuilding the client.
 */
package ltd.hyct.common.net;

import java.io.IOException;

import ltd.hyct.common.constant.Config;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.interfaces.HttpRequestInterface;
import ltd.hyct.common.util.SharePUtils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 带 token 的请求：每个请求的 Authorization 头为保存的 token
 */
public class HttpRequestUtil {

    public static HttpRequestInterface mRequestInterface = new Retrofit.Builder()
            .baseUrl(Config.ROOT_URL)
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // SharePUtils.init must have run before the first request, or its preferences
                    // are still null; with no token saved, the header is sent with an empty value.
                    String token = SharePUtils.getInstence().getStringData(SPEnum.AUTHORIZATION.getKey(), "");
                    return chain.proceed(chain.request().newBuilder().header(Config.AUTHORIZATION, token).build());
                }
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HttpRequestInterface.class);
}
