package com.renlalix.yenokidsapp;

import android.os.Looper;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.colorbook.Library;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up of the host: media info for MediaPlayer.create, the process-wide statics that a real
 * process would start afresh (Library, the shared players and TextToSpeech), and the stand-in
 * content server of stubs/server, started once and stopped by tests of the offline paths.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static Process server;

    @Before
    public void setUpMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void resetStatics() throws Exception {
        Field instance = Library.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApplicationClass.tts = null;
        ApplicationClass.mediaPlayer = null;
        ApplicationClass.mediaClapping = null;
        ApplicationClass.mediaWrong = null;
    }

    /** Starts stubs/server/Server.java on the port of the app's base_url, once. */
    protected static synchronized void startServer() throws Exception {
        if (server != null && server.isAlive()) return;
        server = new ProcessBuilder("java", "stubs/server/Server.java")
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue("server did not start: " + line, line != null && line.contains("listening"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    protected static synchronized void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
