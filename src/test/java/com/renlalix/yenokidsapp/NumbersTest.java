/*
 * Tests the Numbers menu and the four counting screens it opens. start clicks a menu card, takes
 * the intent the menu sent, and builds that activity from it, so each screen gets the same extras
 * as in the app. The count-items tests find the right label by comparing each label's number with
 * the grid's item count. A new round shows up as a new adapter on the grid. The
 * count-with-pictures tests type answers into rows and read the tint filter on their backgrounds
 * through tinted. They then check the totals and the dialog that Check shows.
 */
package com.renlalix.yenokidsapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.activity.CountWithPictures;
import com.renlalix.yenokidsapp.activity.OneToTenDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Numbers menu, one to twenty, counting items and counting with pictures. */
public class NumbersTest extends AppTestBase {

    /**
     * The order matches the expected titles in menuCardsOpenTheirScreens, index for index.
     */
    static final int[] CARDS = {R.id.cardViewOneToTen, R.id.cardViewOneToTenCount, R.id.cardViewCountWithPic,
            R.id.cardViewAddition, R.id.cardViewSubtraction, R.id.cardViewMultiplication, R.id.cardViewDivision};

    /** The Numbers menu as DashBoard's tile opens it. */
    static OneToTenDetailActivity menu() {
        // The extra carries the onetoten string as the tile's "Name".
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), OneToTenDetailActivity.class)
                .putExtra("Name", RuntimeEnvironment.getApplication().getString(R.string.onetoten));
        return Robolectric.buildActivity(OneToTenDetailActivity.class, tile).setup().get();
    }

    /** Clicks a card of the menu and starts the screen from the intent it sends. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(int card) throws Exception {
        OneToTenDetailActivity menu = menu();
        menu.findViewById(card).performClick();
        Intent sent = shadowOf(menu).getNextStartedActivity();
        // If the click started nothing, getNextStartedActivity gives null and the test fails here.
        // The unchecked cast trusts that the caller's T is the started class.
        Class<T> cls = (Class<T>) Class.forName(sent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, sent).setup();
    }

    static <T extends Activity> T open(int card) throws Exception {
        // The explicit type argument lets T come from the caller's assignment, as in the
        // CountWithPictures case.
        return NumbersTest.<T>start(card).get();
    }

    static boolean tinted(View v, int color) {
        // PorterDuffColorFilter compares by color and mode, so this holds only when the view's
        // background has a MULTIPLY filter of exactly that color resource.
        return new PorterDuffColorFilter(RuntimeEnvironment.getApplication().getColor(color), PorterDuff.Mode.MULTIPLY)
                .equals(v.getBackground().getColorFilter());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menuCardsOpenTheirScreens() throws Exception {
        String[] titles = {"One to Twenty", "Count Items", "Count with Pictures",
                "Addition", "SubStraction", "Multiplication", "Division"};
        for (int i = 0; i < CARDS.length; i++) {
            // The card at CARDS[i] must open a screen whose titles text is titles[i], spelled as
            // the screen shows it.
            assertEquals(titles[i], text(open(CARDS[i]), R.id.titles));
        }
    }

    @Test
    public void oneToTwentySpeaksEachNumberAsThePageChanges() throws Exception {
        ViewPager pager = open(R.id.cardViewOneToTen).findViewById(R.id.mViewPager);
        // The pager starts on page 0. Each later page must speak its number plus one, so page 1
        // speaks "2" and page 19 speaks "20".
        assertEquals(20, pager.getAdapter().getCount());
        for (int page = 1; page < 20; page++) {
            pager.setCurrentItem(page);
            assertEquals(String.valueOf(page + 1), shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone, where a message measured too early is cut
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void countItemsRightPickTurnsGreenAndDealsNewRoundWrongTurnsRed() throws Exception {
        Activity count = open(R.id.cardViewOneToTenCount);
        RecyclerView grid = count.findViewById(R.id.recyclerview_id);
        int[] labels = {R.id.lblOne, R.id.lblTwo, R.id.lblThree, R.id.lblFour};
        // Two rounds: the first closes its dialog by timeout, the second by OK.
        for (int round = 0; round < 2; round++) {
            RecyclerView.Adapter<?> pictures = grid.getAdapter();
            View right = null, wrong = null;
            for (int id : labels) {
                TextView label = count.findViewById(id);
                // If two labels matched, the last one would win here. The next test checks that
                // exactly one does.
                if (Integer.parseInt(label.getText().toString()) == pictures.getItemCount()) right = label;
                else wrong = label;
            }
            // The wrong label turns red first. The right pick must then turn green and reset the
            // wrong one to white.
            wrong.performClick();
            assertTrue(tinted(wrong, R.color.red));
            right.performClick();
            assertTrue(tinted(right, R.color.gree));
            assertTrue(tinted(wrong, R.color.white));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(R.id.text);
            // The dialog's text is measured only once the looper lays it out, so the fit check
            // below needs this idle.
            shadowOf(Looper.getMainLooper()).idle(); // lays the dialog out
            assertEquals("Great! Your Answer is right.", message.getText().toString());
            // The text layout plus its padding must fit in the view's height, so the message is
            // not cut off.
            assertTrue(message.getLayout().getHeight() + message.getTotalPaddingTop() + message.getTotalPaddingBottom()
                    <= message.getHeight());
            // First round: the dialog closes itself after 2 s; second: OK deals at once, and only once.
            if (round == 1) dialog.findViewById(R.id.dialogButtonOK).performClick();
            else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(dialog.isShowing());
            RecyclerView.Adapter<?> dealt = grid.getAdapter();
            // A new adapter object is how a freshly dealt round shows.
            assertNotSame(pictures, dealt);
            assertTrue(tinted(right, R.color.white));
            // Three more seconds must not deal again: the adapter stays the same, so each round is
            // dealt once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertSame(dealt, grid.getAdapter());
        }
    }

    /** Only one label shows the count, round after round; Cancel leaves and no round is dealt after it. */
    @Test
    public void countItemsShowsTheCountOnOneLabelAndCancelDealsNoMore() throws Exception {
        Activity count = open(R.id.cardViewOneToTenCount);
        RecyclerView grid = count.findViewById(R.id.recyclerview_id);
        // Forty rounds sample many random deals. Each must have exactly one label showing the true
        // count.
        for (int round = 0; round < 40; round++) {
            View right = null;
            int showingTheCount = 0;
            for (int id : new int[]{R.id.lblOne, R.id.lblTwo, R.id.lblThree, R.id.lblFour}) {
                TextView label = count.findViewById(id);
                if (Integer.parseInt(label.getText().toString()) == grid.getAdapter().getItemCount()) {
                    right = label;
                    showingTheCount++;
                }
            }
            assertEquals(1, showingTheCount);
            right.performClick();
            // OK deals the next round for the first 39 rounds. The last round is closed with
            // Cancel.
            ShadowDialog.getLatestDialog().findViewById(round < 39 ? R.id.dialogButtonOK : R.id.dialogCancel).performClick();
        }
        RecyclerView.Adapter<?> last = grid.getAdapter();
        // Two seconds covers the dialog's timed close. The screen must be finishing, and the
        // adapter unchanged, so nothing was dealt after Cancel.
        idleFor(2000);
        assertTrue(count.isFinishing());
        assertSame(last, grid.getAdapter());
    }

    /** Rows of the count-with-pictures list, all laid out on a tall screen. */
    static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int pictures(RecyclerView list, int i) {
        // The number of picture views in the row's flow layout is that row's true count.
        return ((ViewGroup) row(list, i).findViewById(R.id.flow_layout)).getChildCount();
    }

    static EditText answer(RecyclerView list, int i) {
        return row(list, i).findViewById(R.id.editAns);
    }

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void countWithPicturesTypedCountsTurnGreenOrRedAndCheckCountsThem() throws Exception {
        ActivityController<CountWithPictures> controller = start(R.id.cardViewCountWithPic);
        CountWithPictures screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Fifteen rows, so 15 minus right minus wrong gives the blank total checked later.
        assertEquals(15, list.getAdapter().getItemCount());
        // The pictures of a row wrap onto new rows of the FlowLayout instead of running off its edge.
        for (int i = 0; i < 15; i++) {
            ViewGroup flow = row(list, i).findViewById(R.id.flow_layout);
            boolean wrapped = false;
            for (int c = 1; c < flow.getChildCount(); c++) {
                View picture = flow.getChildAt(c);
                assertTrue(picture.getRight() <= flow.getWidth());
                // A picture counts as wrapped when it starts at the left edge below the previous
                // picture's bottom.
                wrapped |= picture.getLeft() == 0 && picture.getTop() >= flow.getChildAt(c - 1).getBottom();
            }
            // This treats each picture as 100 px wide. With a 750 px flow, 8 pictures need 800 px,
            // so a wrap must occur; 7 need 700 px, so none may.
            assertEquals(flow.getChildCount() * 100 > flow.getWidth(), wrapped);
            // The flow must be tall enough for its last picture, so wrapped rows are not clipped.
            assertTrue(flow.getHeight() >= flow.getChildAt(flow.getChildCount() - 1).getBottom());
        }
        answer(list, 0).setText("" + pictures(list, 0));
        // n % 15 + 1 never equals n for a count n from 1 up: 4 gives 5, and 15 gives 1. This makes
        // it a sure wrong answer.
        answer(list, 1).setText("" + (pictures(list, 1) % 15 + 1));
        assertTrue(tinted(answer(list, 0), R.color.gree));
        assertTrue(tinted(answer(list, 1), R.color.red));
        // Bound again, the answers keep their colours and make no sound of their own
        ApplicationClass.mediaClapping = null;
        ApplicationClass.mediaWrong = null;
        rebind(list);
        assertTrue(tinted(answer(list, 0), R.color.gree));
        assertTrue(tinted(answer(list, 1), R.color.red));
        assertNull(ApplicationClass.mediaClapping);
        assertNull(ApplicationClass.mediaWrong);
        screen.findViewById(R.id.btnChecked).performClick();
        // 13 blanks is 15 rows minus the 1 right and 1 wrong answer.
        assertEquals("Blank : 13", text(screen, R.id.txtBlankItem));
        assertEquals("Right : 1", text(screen, R.id.txtRight));
        assertEquals("Wrong : 1", text(screen, R.id.txtWorng));
        assertEquals("Please Fill Complete Count.", dialogText());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnChecked).getVisibility());
        // Left while the message shows, the message goes with the screen
        Dialog message = ShadowDialog.getLatestDialog();
        // The screen is destroyed while the message shows. Idling 4 s afterwards runs any delayed
        // work still posted, so it must not fail on the closed screen.
        controller.pause().stop().destroy();
        assertFalse(message.isShowing());
        idleFor(4000);
    }

    /** Fills the first rows: right counts, then wrong ones; the rest stay blank. Then Check. */
    static void fillAndCheck(CountWithPictures screen, RecyclerView list, int right, int wrong) {
        for (int i = 0; i < right + wrong; i++) {
            // Rows 0 to right-1 get their true count. The next wrong rows get the n % 15 + 1
            // value, which is always different.
            answer(list, i).setText("" + (i < right ? pictures(list, i) : pictures(list, i) % 15 + 1));
        }
        screen.findViewById(R.id.btnChecked).performClick();
    }

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void countWithPicturesCheckCountsBlankRightWrongAndPicksItsDialog() throws Exception {
        CountWithPictures screen = open(R.id.cardViewCountWithPic);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        View check = screen.findViewById(R.id.btnChecked), again = screen.findViewById(R.id.btnStartAgain);
        String[] dialogs = {"Congratulation...  Your All Count is right. Great Job",
                "Your Answer is Wrong.. Please Practice more...", "Please Fill Complete Count."};
        // Pairs of {right, wrong} over the 15 rows. {15, 0} leaves 0 blank and must show the
        // congratulation with its image. {0, 11} leaves 4 blank and must show the wrong-answer
        // message. {12, 2} leaves 1 blank and must ask to fill every count.
        int[][] cases = {{15, 0}, {0, 11}, {12, 2}};
        for (int c = 0; c < cases.length; c++) {
            fillAndCheck(screen, list, cases[c][0], cases[c][1]);
            assertEquals("Blank : " + (15 - cases[c][0] - cases[c][1]), text(screen, R.id.txtBlankItem));
            assertEquals("Right : " + cases[c][0], text(screen, R.id.txtRight));
            assertEquals("Wrong : " + cases[c][1], text(screen, R.id.txtWorng));
            assertEquals(dialogs[c], dialogText());
            assertEquals(c == 0 ? View.VISIBLE : View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.image).getVisibility());
            assertEquals(View.GONE, check.getVisibility());
            // Start Again must bring Check back, clear the totals and give 15 empty rows. The next
            // case then starts from a clean screen.
            again.performClick();
            idle();
            assertEquals(View.VISIBLE, check.getVisibility());
            assertEquals("", text(screen, R.id.txtRight));
            assertEquals(15, list.getAdapter().getItemCount());
            for (int i = 0; i < 15; i++) assertEquals("", answer(list, i).getText().toString());
        }
    }
}
