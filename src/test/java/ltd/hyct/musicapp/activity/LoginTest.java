/*
 * Drives LoginActivity against the stub backend's seeded accounts and checks where each one lands.
 * The teacher lands on the teacher home, with the session saved to SharedPreferences. Other
 * accounts land on the province picker or role selection. A wrong password, a malformed phone or
 * an unreachable backend each end in a toast.
 */
package ltd.hyct.musicapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ltd.hyct.common.constant.Config;
import ltd.hyct.musicapp.AppTest;
import ltd.hyct.role_teacher.activity.TeacherMainActivity;
import ltd.hyct.role_teacher.fragments.MineFragment;

public class LoginTest extends AppTest {

    @Test
    public void teacherWithProvinceOpensTeacherHome() throws Exception {
        login("13800000001", "123456");
        Intent home = waitForStarted(TeacherMainActivity.class);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(Config.SharedPreferences_URL, 0);
        // Only a non-empty token is checked, since its value comes from the backend.
        assertTrue(sp.getString("AUTHORIZATION", "").length() > 0);
        assertEquals("u1", sp.getString("USER_ID", ""));
        assertEquals("王芳", sp.getString("USER_NAME", ""));
        assertEquals(2, sp.getInt("USER_SEX", 0));
        assertEquals("TEACHER", sp.getString("USER_ROLE", ""));
        assertEquals("GOLD", sp.getString("USER_VIP_LEVEL", ""));
        assertEquals("北京", sp.getString("USER_PROVINCE", ""));
        // The login log is written by a request that may finish after the home screen starts, so
        // it is polled rather than asserted at once.
        waitFor(() -> backend.loginLogCount("u1") == 1);
        TeacherMainActivity teacher = Robolectric.buildActivity(TeacherMainActivity.class, home).setup().get();
        assertTrue(teacher.getSupportFragmentManager().getFragments().get(0) instanceof MineFragment);
    }

    @Test
    public void noProvinceOpensProvincePickerFirstTime() throws Exception {
        login("13800000002", "123456");
        assertTrue(waitForStarted(ProvinceSelectActivity.class).getBooleanExtra("isFirst", false));
    }

    @Test
    public void emptyRoleOpensRoleSelection() throws Exception {
        login("13800000003", "123456");
        waitForStarted(RoleSelectActivity.class);
    }

    @Test
    public void wrongPasswordToasts() throws Exception {
        login("13800000001", "654321");
        waitForToast("用户名或密码错误");
    }

    @Test
    public void badPhoneToastsWithoutRequest() {
        login("1380000", "123456");
        // The phone check fails before any request is sent, so the toast is already shown and no
        // loading dialog is ever created.
        assertEquals("手机号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableBackendToastsLoginFailed() throws Exception {
        String root = Config.ROOT_URL;
        // Nothing is expected to listen on port 9 locally, so the request fails to connect.
        Config.ROOT_URL = "http://127.0.0.1:9/senior/";
        try {
            login("13800000001", "123456");
            waitForToast("登录失败");
        } finally {
            // ROOT_URL is static, so it is restored for the other tests.
            Config.ROOT_URL = root;
        }
    }
}
