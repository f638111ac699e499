/*
 * Smoke test that the manifest's AIAssistApplication starts under Robolectric. It also checks that
 * the login screen inflates with its phone, password, register and forgot-password views.
 */
package ltd.hyct.musicapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ltd.hyct.musicapp.activity.LoginActivity;

public class AppStartTest extends AppTest {

    @Test
    public void appStartsAndOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AIAssistApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.cet_phoneNumber));
        assertNotNull(activity.findViewById(R.id.cet_password));
        assertNotNull(activity.findViewById(R.id.tv_register));
        assertNotNull(activity.findViewById(R.id.tv_forgetPassword));
        // The login button starts disabled while nothing has been typed.
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
    }
}
