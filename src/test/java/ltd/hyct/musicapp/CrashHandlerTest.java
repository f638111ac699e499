/*
 * Checks that CrashHandler, once initialised, writes an uncaught exception's trace to crash.log in
 * the files directory. It then checks that the handler passes the same throwable on to whatever
 * was the default handler before init.
 */
package ltd.hyct.musicapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CrashHandlerTest extends AppTest {

    @Test
    public void writesTraceThenHandsOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        try {
            // Installed before init so that CrashHandler picks up this recorder as the handler to
            // hand on to.
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            RuntimeException crash = new IllegalStateException("琴键卡住了");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            String log = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log").toPath()), StandardCharsets.UTF_8);
            assertTrue(log.contains("java.lang.IllegalStateException: 琴键卡住了"));
            assertTrue(log.contains("CrashHandlerTest.writesTraceThenHandsOn"));
            assertSame(crash, handedOn[0]);
        } finally {
            // Restores the original handler so the crash handler does not leak into later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
