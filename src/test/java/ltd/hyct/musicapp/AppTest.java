package ltd.hyct.musicapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import ltd.hyct.common.constant.Config;
import ltd.hyct.musicapp.activity.LoginActivity;
import ltd.hyct.role_teacher.activity.TeacherMainActivity;
import stubbackend.StubBackend;

/**
 * Starts the stub backend once, points Config.ROOT_URL at it and resets its data before each test;
 * the app itself starts from its manifest (AIAssistApplication) under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubBackend backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = StubBackend.start();
            Config.ROOT_URL = backend.rootUrl();
        }
        backend.reset();
    }

    /**
     * ARouter keeps static state: AIAssistApplication.onTerminate's destroy resets it in debug mode.
     * FileProvider caches its roots statically, while Robolectric gives each test new folders.
     */
    @After
    public void resetStaticState() throws Exception {
        ARouter.openDebug();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Waits until an activity of that class is started, passing over other started intents. */
    protected static Intent waitForStarted(Class<?> activity) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in through LoginActivity, as a user does. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.cet_phoneNumber, phone);
        type(activity, R.id.cet_password, password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    /** Logs the seeded teacher in and returns the teacher home that ARouter opened. */
    protected static TeacherMainActivity loginAsTeacher() throws Exception {
        login("13800000001", "123456");
        return Robolectric.buildActivity(TeacherMainActivity.class, waitForStarted(TeacherMainActivity.class)).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out and taps the row at that position. */
    protected static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
