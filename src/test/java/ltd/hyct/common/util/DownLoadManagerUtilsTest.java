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
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ltd.hyct.common.file.FileManager;
import ltd.hyct.musicapp.AppTest;

public class DownLoadManagerUtilsTest extends AppTest {

    @Test
    public void downloadsWithProgressThenInstalls() throws Exception {
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/music.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        try {
            DownLoadManagerUtils.getInstance().startDownLoad("http://127.0.0.1:" + server.getAddress().getPort() + "/music.apk", new OnDownLoadTaskListener() {
                @Override
                public void onProgress(int value) {
                    progress.add(value);
                }

                @Override
                public void onSuccess() {
                    done.countDown();
                }
            }, RuntimeEnvironment.getApplication());
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        assertTrue(progress.size() > 1);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        File file = new File(FileManager.UPDATEFILE);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        DownLoadManagerUtils.getInstance().installApk(file);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("ltd.hyct.musicaiajx", install.getData().getAuthority());
    }
}
