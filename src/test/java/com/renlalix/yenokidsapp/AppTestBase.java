/*
 * Shared Robolectric base for the app's tests. Before each test it gives MediaPlayer sources fixed
 * media info; after each test it clears the process-wide statics so the next test starts fresh. It
 * also starts one external content server that tests share, and provides helpers that drive the
 * main looper, read back toasts, speech and dialogs, and tap list rows through real touch events.
 * Tests that use the network call startServer first, then idleUntil, because the answers arrive on
 * other threads.
 */
package com.renlalix.yenokidsapp;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.colorbook.Library;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * The one server process for the whole JVM, or null when it was never started or was stopped;
     * only the synchronized static methods touch it.
     */
    private static Process server;

    @Before
    public void setUpMedia() {
        // Every data source gets a 500 ms duration and no preparation delay, so MediaPlayer.create
        // finds info for any sound the app loads.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void resetStatics() throws Exception {
        // Library's private static singleton is cleared by reflection, so the next getInstance
        // builds a new one and no selected colour leaks between tests.
        Field instance = Library.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The shared TextToSpeech and players are dropped so that each test's application makes
        // its own, bound to that test's shadows.
        ApplicationClass.tts = null;
        ApplicationClass.mediaPlayer = null;
        ApplicationClass.mediaClapping = null;
        ApplicationClass.mediaWrong = null;
    }

    /** Starts stubs/server/Server.java on the port of the app's base_url, once. */
    protected static synchronized void startServer() throws Exception {
        // A live server is reused, so calling this from several tests starts the process only
        // once.
        if (server != null && server.isAlive()) return;
        // The single-file source launcher runs from the project directory; stderr is merged so
        // that a start-up error becomes the first line and shows in the assertion message.
        server = new ProcessBuilder("java", "stubs/server/Server.java")
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
        // Blocks until the server prints its first line; this is null if the process exits without
        // output.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue("server did not start: " + line, line != null && line.contains("listening"));
        // Kills the process when the JVM exits, for runs where no test calls stopServer.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    protected static synchronized void stopServer() throws Exception {
        // Waiting for the process to end lets a later startServer bind the port again; the field
        // is reset so that call starts a new process.
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall time: each turn sleeps 20 ms of real time so network threads can
        // post, then advances the main looper 250 ms of fake time to run what they posted.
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

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String spoken() {
        return shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText();
    }

    /** The message of the latest custom dialog (custom_dialog's text). */
    protected static String dialogText() {
        // Throws if no dialog has been shown yet, or if the latest one has no R.id.text view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
    }

    /** The positions that the list's adapter reports as inserted, from now on. */
    protected static List<Integer> insertions(RecyclerView list) {
        // Only insertions made after registration are recorded, and only their start position:
        // inserting 3 rows at 5 adds the single entry 5.
        List<Integer> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        return inserted;
    }

    /** Binds the rows in view again, as a data refresh or a scroll back does. */
    protected static void rebind(RecyclerView list) {
        list.getAdapter().notifyDataSetChanged();
        // The layout pass after notifyDataSetChanged binds the rows now, without waiting for a
        // frame.
        layOut(list);
    }

    private static void layOut(RecyclerView grid) {
        // Measures at the list's current size, so the layout pass keeps its bounds and only places
        // the children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
    }

    /** A real tap on a list row: touch down and up at its centre, after scrolling it into view. */
    protected static View tap(RecyclerView grid, int position) {
        // The scroll takes effect only in the next layout; without it findViewByPosition returns
        // null for an off-screen row and the next lines throw.
        grid.scrollToPosition(position);
        layOut(grid);
        View item = grid.getLayoutManager().findViewByPosition(position);
        // Centre of the row in the list's coordinates: a row at left 0 with width 100 gives x =
        // 50.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, so touch listeners see a
        // short single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        return item;
    }
}
