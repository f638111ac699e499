/*
 * Checks the two Retrofit request interfaces against the stub backend. For an authenticated call,
 * only the token-carrying interface succeeds. A success that carries no data reaches BaseCallback
 * as empty text.
 */
package ltd.hyct.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.musicapp.AppTest;
import retrofit2.Call;

public class HttpRequestTest extends AppTest {

    /** Runs the call as the app does and returns {isFailed, result}. */
    private static Object[] call(Call<BaseResultModel> call) throws Exception {
        // Slot 0 stays null until responseInfo runs, so waitFor polls on it while idling the main
        // looper.
        Object[] answer = new Object[2];
        call.enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String code, String result) {
                answer[0] = isFailed;
                answer[1] = result;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer;
    }

    @Test
    public void tokenGoesOnlyWithHttpRequestUtil() throws Exception {
        login("13800000001", "123456");
        // Login stores the token asynchronously, so the test waits for a non-empty AUTHORIZATION
        // entry before making the call.
        waitFor(() -> !SharePUtils.getInstence().getStringData(SPEnum.AUTHORIZATION.getKey(), "").isEmpty());

        Object[] withToken = call(HttpRequestUtil.mRequestInterface.getUserInfo());
        assertFalse((Boolean) withToken[0]);
        assertTrue(((String) withToken[1]).contains("\"username\":\"王芳\""));

        // The same endpoint called without the token is reported as failed, with the
        // session-expired message as its result.
        Object[] withoutToken = call(HttpRequestUtilWithoutToken.mRequestInterface.getUserInfo());
        assertTrue((Boolean) withoutToken[0]);
        assertEquals("登录已过期，请重新登录", withoutToken[1]);
    }

    @Test
    public void successWithoutDataGivesEmptyText() throws Exception {
        Object[] answer = call(HttpRequestUtilWithoutToken.mRequestInterface.sendSms("13900000009"));
        assertFalse((Boolean) answer[0]);
        assertEquals("", answer[1]);
    }
}
