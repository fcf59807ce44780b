/*
 * Robolectric tests for the Alphabets menu (AtoZDetailActivity), each screen its cards start, and
 * TestAlphabets. cardIntent builds the menu with the same extra DashBoard sends, clicks a card and
 * keeps the intent the menu tried to start. The other tests launch their screen with that intent.
 * Results are read from views, from the inherited spoken helper's latest spoken text, from the
 * canvas shadow's drawing record and from the main looper's virtual clock.
 */
package com.renlalix.yenokidsapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ABCDwithDrawing;
import com.renlalix.yenokidsapp.activity.AToZPractice;
import com.renlalix.yenokidsapp.activity.AbcdActivity;
import com.renlalix.yenokidsapp.activity.AbcdAnimActivity;
import com.renlalix.yenokidsapp.activity.AbcdGameActivity;
import com.renlalix.yenokidsapp.activity.AbcdSmallActivity;
import com.renlalix.yenokidsapp.activity.AtoZDetailActivity;
import com.renlalix.yenokidsapp.activity.TestAlphabets;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Alphabets menu and the screens it opens, and TestAlphabets. */
public class AlphabetsTest extends AppTestBase {

    /** Opens the Alphabets menu as DashBoard does and returns the intent the given card sends. */
    static Intent cardIntent(int cardId) {
        // Builds a fresh menu on every call. It is package-private because AlphabetGamesTest
        // starts its screens the same way.
        AtoZDetailActivity menu = openMenu();
        menu.findViewById(cardId).performClick();
        // The shadow records the started intent instead of launching it; the result is null if the
        // card starts nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static AtoZDetailActivity openMenu() {
        // "Alphabets" under the key "Name" is what selects this menu's content.
        Intent fromDashBoard = new Intent(RuntimeEnvironment.getApplication(), AtoZDetailActivity.class)
                .putExtra("Name", "Alphabets");
        return Robolectric.buildActivity(AtoZDetailActivity.class, fromDashBoard).setup().get();
    }

    @Test
    public void menuCardsOpenTheirScreensAndBannerFollowsPreference() {
        // The preference is written before any menu is built, so every menu built in this test
        // sees it.
        new SharePrefrance(RuntimeEnvironment.getApplication()).setBannerAdsVisible(true);
        assertEquals(AbcdActivity.class.getName(), cardIntent(R.id.cardViewAtoZ).getComponent().getClassName());
        assertEquals(ABCDwithDrawing.class.getName(), cardIntent(R.id.cardViewAtoZDraw).getComponent().getClassName());
        assertEquals(AbcdGameActivity.class.getName(), cardIntent(R.id.cardViewAtoZGame).getComponent().getClassName());
        assertEquals(AToZPractice.class.getName(), cardIntent(R.id.cardViewAtoZPreacties).getComponent().getClassName());
        assertEquals(AbcdAnimActivity.class.getName(), cardIntent(R.id.cardViewAlphabetsSpeling).getComponent().getClassName());
        // With the preference true the banner layout is shown.
        assertEquals(View.VISIBLE, openMenu().findViewById(R.id.adslayout).getVisibility());

        new SharePrefrance(RuntimeEnvironment.getApplication()).setBannerAdsVisible(false);
        // A newly built menu picks up the changed value and hides the banner.
        assertEquals(View.GONE, openMenu().findViewById(R.id.adslayout).getVisibility());
    }

    @Test
    public void pagerNextPreviousAndSwipeMoveAndSpeakTheLetter() {
        AbcdActivity activity = Robolectric.buildActivity(AbcdActivity.class, cardIntent(R.id.cardViewAtoZ)).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals("A", shownLetter(pager));

        // Next moves the pager one page and speaks the new letter.
        activity.findViewById(R.id.imgNext).performClick();
        assertEquals("B", spoken());
        assertEquals("B", shownLetter(pager));

        activity.findViewById(R.id.imgPrevious).performClick();
        assertEquals("A", spoken());
        assertEquals("A", shownLetter(pager));

        // Selecting index 5 directly, as a swipe would, still speaks the letter, so speech follows
        // the page change itself; index 5 is "F".
        pager.setCurrentItem(5);
        assertEquals("F", spoken());
        assertEquals("F", shownLetter(pager));
    }

    @Test
    public void smallAndCapitalPagerShowsEveryLetter() {
        AbcdSmallActivity activity = Robolectric.buildActivity(AbcdSmallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AbcdSmallActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // One page for each letter, A at 0 to Z at 25.
        assertEquals(26, pager.getAdapter().getCount());
        assertEquals("A", shownLetter(pager));
        pager.setCurrentItem(25);
        assertEquals("Z", shownLetter(pager));
    }

    /** The capital letter on the page in view once the pager's scroll has run (as a frame does). */
    private static String shownLetter(ViewPager pager) {
        // One virtual second lets the smooth scroll finish. computeScroll then applies the
        // scroller's final offset, and the child whose left edge equals that offset is the page in
        // view. If none matches, null is returned and the caller's assertEquals fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.txtAbcdCapital)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Legacy graphics (native graphics has no Linux Arm build here): the stroke is read from what
     * the canvas shadow records of the pad's drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void penDrawsEraserClearsAndNextPreviousSpeakTheLetter() {
        ABCDwithDrawing activity = Robolectric.buildActivity(ABCDwithDrawing.class, cardIntent(R.id.cardViewAtoZDraw)).setup().get();
        View pad = activity.findViewById(R.id.scratch_pad);
        // The record starts without the point; the unclosed "Point(80.0,90.0" matches whatever
        // fields follow the coordinates.
        assertFalse(render(pad).contains("Point(80.0,90.0"));

        long t = SystemClock.uptimeMillis();
        // A down at (20,20), a move to (80,90) and an up, 50 ms apart, make one stroke ending at
        // the checked point.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 90, 0));
        assertTrue(render(pad).contains("Point(80.0,90.0"));

        // The eraser clears the pad, so the point leaves the record.
        activity.findViewById(R.id.imgEraser).performClick();
        assertFalse(render(pad).contains("Point(80.0,90.0"));

        TextView capital = activity.findViewById(R.id.txtAbcdCapital);
        TextView small = activity.findViewById(R.id.txtAbcdSmall);
        // Next shows both cases, B and b, and speaks the lowercase form.
        activity.findViewById(R.id.imgNext).performClick();
        assertEquals("B", capital.getText().toString());
        assertEquals("b", small.getText().toString());
        assertEquals("b", spoken());
        activity.findViewById(R.id.imgPrevious).performClick();
        assertEquals("A", capital.getText().toString());
        assertEquals("a", spoken());
    }

    private static String render(View view) {
        // The bitmap has the laid-out view's size; createBitmap throws if the view has not been
        // laid out and is 0 wide or high.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // In legacy mode the shadow bitmap keeps a text description of the drawing calls made on
        // it.
        return shadowOf(bitmap).getDescription();
    }

    @Test
    public void spellingAddsWordsWithPicturesOneByOneAndSpeaksThem() {
        // The first word is added and spoken at once. The second follows after 2000 ms and the
        // third after 3000 ms more.
        AbcdAnimActivity activity = Robolectric.buildActivity(AbcdAnimActivity.class, cardIntent(R.id.cardViewAlphabetsSpeling)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_id);
        // The returned list is read only at the end, when it holds the positions of the two later
        // inserts, 1 and 2; the first row is already there before the call.
        List<Integer> inserted = insertions(list);
        assertEquals("A for Apple", spoken());
        assertRows(list, "A for Apple");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("B for Ball", spoken());
        assertRows(list, "A for Apple", "B for Ball");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("C for Cat", spoken());
        assertRows(list, "A for Apple", "B for Ball", "C for Cat");
        assertEquals(Arrays.asList(1, 2), inserted);
    }

    private static void assertRows(RecyclerView list, String... words) {
        idle();
        // Only laid-out children are counted, so the count equals the number of words added so
        // far.
        assertEquals(words.length, list.getChildCount());
        for (int i = 0; i < words.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(words[i], ((TextView) row.findViewById(R.id.title_id)).getText().toString());
            // Each row must show both its word and a loaded picture.
            assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        }
    }

    @Test
    public void testAlphabetsShowsTheFiveTimesTableToPractise() {
        TestAlphabets activity = Robolectric.buildActivity(TestAlphabets.class,
                new Intent(RuntimeEnvironment.getApplication(), TestAlphabets.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_id);
        // One row for each multiplier from 1 to 10.
        assertEquals(10, list.getAdapter().getItemCount());
        // Checks only the laid-out rows: row i shows 5 and i + 1.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("5", ((TextView) row.findViewById(R.id.first)).getText().toString());
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.second)).getText().toString());
        }
        EditText answer = list.getChildAt(2).findViewById(R.id.editAns);
        // Row 2 is 5 x 3, so 15 is right, and the cell locks itself at once.
        answer.setText("15");
        assertFalse(answer.isEnabled());
    }
}
