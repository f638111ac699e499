package ltd.hyct.musicapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import ltd.hyct.common.constant.Config;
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

    /** ARouter and Glide keep static state: AIAssistApplication.onTerminate's destroy resets ARouter in debug mode. */
    @After
    public void resetLibraries() {
        ARouter.openDebug();
        Glide.tearDown();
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
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
