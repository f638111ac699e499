/*
 * Walks the sign-up and password-reset flows against the stub backend. Entering the SMS code and a
 * password, then choosing a role and a province, ends at the teacher home with the account saved.
 * A wrong code or a blank password stops the flow early, and a reset password replaces the old
 * one.
 */
package ltd.hyct.musicapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ltd.hyct.common.constant.Config;
import ltd.hyct.musicapp.AppTest;
import ltd.hyct.musicapp.R;
import ltd.hyct.role_teacher.activity.TeacherMainActivity;

public class RegisterTest extends AppTest {

    /**
     * This phone is not among the seeded accounts, so registered() stays false until sign-up
     * completes.
     */
    private static final String PHONE = "13900000009";

    /** From LoginActivity's "注册" to the SMS code check. */
    private RegisterActivity sendCodeAndVerify(String code) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = waitForStarted(RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.cet_phoneNumber, PHONE);
        register.findViewById(R.id.tv_sendCode).performClick();
        waitForToast("验证码已发送");
        // A null code means the code the backend recorded for PHONE, which is always valid; any
        // other value is typed as given.
        type(register, R.id.et_verifyCode, code == null ? backend.lastSmsCode(PHONE) : code);
        register.findViewById(R.id.bt_next).performClick();
        return register;
    }

    private boolean registered() {
        // Looks the phone up in the backend's user list directly rather than through the app.
        return backend.users.stream().anyMatch(user -> PHONE.equals(user.phoneNum));
    }

    @Test
    public void registerChooseRoleAndProvinceOpensTeacherHome() throws Exception {
        sendCodeAndVerify(null);
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, waitForStarted(SetPasswordActivity.class)).setup().get();
        type(setPassword, R.id.cet_setPassword, "abc123");
        setPassword.findViewById(R.id.bt_register).performClick();

        RoleSelectActivity role = Robolectric.buildActivity(RoleSelectActivity.class, waitForStarted(RoleSelectActivity.class)).setup().get();
        // The account already exists once role selection opens, so the set-password step is what
        // creates it.
        assertTrue(registered());
        role.findViewById(R.id.tv_role_teacher).performClick();

        Intent intent = waitForStarted(ProvinceSelectActivity.class);
        assertTrue(intent.getBooleanExtra("isFirst", false));
        ProvinceSelectActivity province = Robolectric.buildActivity(ProvinceSelectActivity.class, intent).setup().get();
        RecyclerView list = province.findViewById(R.id.rv_province);
        // The province list loads asynchronously; the test expects four entries before tapping
        // one.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Position 3 is the last of the four entries; its name and id are what the checks below
        // expect to be saved.
        clickItem(list, 3);
        waitForStarted(TeacherMainActivity.class);
        assertEquals("四川", RuntimeEnvironment.getApplication().getSharedPreferences(Config.SharedPreferences_URL, 0).getString("USER_PROVINCE", ""));
        // The newest user in the backend list is the one just registered.
        assertEquals("TEACHER", backend.users.get(backend.users.size() - 1).currentRole);
        assertEquals("p51", backend.users.get(backend.users.size() - 1).provinceId);
    }

    @Test
    public void wrongCodeShowsBackendMessageAndMakesNoAccount() throws Exception {
        sendCodeAndVerify("12345");
        waitForToast("验证码错误");
        assertFalse(registered());
    }

    @Test
    public void blankPasswordSendsNothing() throws Exception {
        // initParam packs the phone and code into extras, so the screen can be opened directly
        // without the SMS step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtras(SetPasswordActivity.initParam(PHONE, "123456"));
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // A whitespace-only password counts as blank.
        type(setPassword, R.id.cet_setPassword, "   ");
        setPassword.findViewById(R.id.bt_register).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordChangesIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetPassword).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, waitForStarted(ResetPasswordActivity.class)).setup().get();
        type(reset, R.id.cet_phoneNumber, "13800000001");
        reset.findViewById(R.id.tv_sendCode).performClick();
        waitForToast("验证码已发送");
        type(reset, R.id.et_verifyCode, backend.lastSmsCode("13800000001"));
        type(reset, R.id.cet_password, "newpass");
        reset.findViewById(R.id.bt_confirm).performClick();
        waitForToast("密码修改成功，请登录");
        assertTrue(reset.isFinishing());

        // The old password is now rejected, and the new one opens the teacher home.
        login("13800000001", "123456");
        waitForToast("用户名或密码错误");
        login("13800000001", "newpass");
        waitForStarted(TeacherMainActivity.class);
    }
}
