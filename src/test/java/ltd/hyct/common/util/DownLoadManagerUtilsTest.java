/*
 * Runs DownLoadManagerUtils against a throwaway local HTTP server. A download with a known length
 * reports rising progress that ends at 100 and writes the exact bytes to the update file.
 * installApk then offers that file through a package-archive view intent. A download without a
 * length still writes every byte but reports no progress, and a refused connection reports failure
 * only.
 */
package ltd.hyct.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ltd.hyct.common.file.FileManager;
import ltd.hyct.musicapp.AppTest;

public class DownLoadManagerUtilsTest extends AppTest {

    /** Keeps the progress and counts down on success or failure. */
    private static class Listener implements OnDownLoadTaskListener {
        /**
         * Progress may arrive on another thread, hence the thread-safe list; the two latches let
         * the test wait for whichever outcome happens.
         */
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        final CountDownLatch failed = new CountDownLatch(1);

        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onSuccess() {
            done.countDown();
        }

        @Override
        public void onFailed() {
            failed.countDown();
        }
    }

    private static byte[] apk() {
        // The byte cast wraps, so each byte holds its index modulo 256 as a signed byte; index
        // 300, for example, holds 44.
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        return apk;
    }

    /** Downloads the apk from a local server that sends its length, or (length 0) none. */
    private static Listener download(byte[] apk, long length) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/music.apk", exchange -> {
            // For HttpServer, a length of 0 means chunked encoding with no Content-Length, which
            // is how the second test hides the size.
            exchange.sendResponseHeaders(200, length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Listener listener = new Listener();
        try {
            DownLoadManagerUtils.getInstance().startDownLoad("http://127.0.0.1:" + server.getAddress().getPort() + "/music.apk", listener, RuntimeEnvironment.getApplication());
            // Fails the test if success is not reported within ten seconds; the server is stopped
            // either way.
            assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        return listener;
    }

    @Test
    public void downloadsWithProgressThenInstalls() throws Exception {
        byte[] apk = apk();
        List<Integer> progress = download(apk, apk.length).progress;
        assertTrue(progress.size() > 1);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        File file = new File(FileManager.UPDATEFILE);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        DownLoadManagerUtils.getInstance().installApk(file);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI under the app's FileProvider authority.
        assertEquals("ltd.hyct.musicaiajx", install.getData().getAuthority());
    }

    @Test
    public void downloadsToTheEndWithoutLengthAndReportsAFailedConnection() throws Exception {
        byte[] apk = apk();
        // Without a length no percentage can be worked out, so no progress is reported at all, yet
        // the whole file is still written.
        assertTrue(download(apk, 0).progress.isEmpty());
        assertArrayEquals(apk, Files.readAllBytes(new File(FileManager.UPDATEFILE).toPath()));

        // a port that nothing listens on
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        Listener refused = new Listener();
        DownLoadManagerUtils.getInstance().startDownLoad("http://127.0.0.1:" + closed.getLocalPort() + "/music.apk", refused, RuntimeEnvironment.getApplication());
        assertTrue(refused.failed.await(10, TimeUnit.SECONDS));
        // The success latch is untouched, so a failed connection does not also report success.
        assertEquals(1, refused.done.getCount());
    }
}
