/*
 * Robolectric tests that start AbcdGameActivity and AToZPractice with the intent the Alphabets
 * menu card really sends, from AlphabetsTest.cardIntent. They type into EditTexts, click buttons
 * and read the results back from labels, dialogs and toasts. Inherited helpers such as idle,
 * lastToast and dialogText run the main looper and read what the screens showed. The tall screen
 * qualifier lets the practice grid lay out all 26 cells at once, so cells can fetch every view
 * holder.
 */
package com.renlalix.yenokidsapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.AToZPractice;
import com.renlalix.yenokidsapp.activity.AbcdGameActivity;
import com.renlalix.yenokidsapp.activity.ApplicationClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The missing-letter game and the A to Z practice with its counting rules. */
@Config(qualifiers = "h1000dp") // room for all 26 practice cells
public class AlphabetGamesTest extends AppTestBase {

    /**
     * A text change in the fourth box is enough to trigger the check. A wrong letter only shows a
     * toast. A right one opens a dialog that closes itself after 2 seconds, moves on to the next
     * three letters and clears the box.
     */
    @Test
    public void missingLetterRightWrongAndEndOfGame() {
        AbcdGameActivity activity = Robolectric.buildActivity(AbcdGameActivity.class,
                AlphabetsTest.cardIntent(R.id.cardViewAtoZGame)).setup().get();
        EditText four = activity.findViewById(R.id.lblFour);
        assertEquals("ABC", shown(activity));

        // Uppercase X is not the letter after ABC, so only the toast appears and no dialog opens.
        four.setText("X");
        assertEquals("wrong", lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Lowercase d is accepted, so this check ignores case, unlike the practice grid.
        four.setText("d");
        Dialog right = ShadowDialog.getLatestDialog();
        assertTrue(right.isShowing());
        assertEquals("Great! Your Answer is right.", ((TextView) right.findViewById(R.id.text)).getText().toString());
        // Moves the main looper's virtual clock 2000 ms ahead, which runs the dialog's delayed
        // close at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(right.isShowing());
        // The next set starts after the answered letter: ABC plus D gives EFG.
        assertEquals("EFG", shown(activity));
        assertEquals("", four.getText().toString());

        // The answer above counted as the first of the round, so nine more reach the end dialog.
        for (int i = 1; i < 10; i++) {
            solveWithOk(activity);
        }
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Great! You have complete Games", shadowOf(end).getMessage().toString());
        assertEquals("Close", end.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button starts a new round from ABC.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("ABC", shown(activity));

        // A full round of ten after the restart brings the end dialog back.
        for (int i = 0; i < 10; i++) {
            solveWithOk(activity);
        }
        // Close, the negative button, finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static String shown(AbcdGameActivity activity) {
        // Joins the three shown labels, for example "ABC".
        return ((TextView) activity.findViewById(R.id.lblOne)).getText().toString()
                + ((TextView) activity.findViewById(R.id.lblTwo)).getText()
                + ((TextView) activity.findViewById(R.id.lblThree)).getText();
    }

    /** Types the letter after the three shown ones and presses OK on the dialog. */
    private static void solveWithOk(AbcdGameActivity activity) {
        String shown = shown(activity);
        ((EditText) activity.findViewById(R.id.lblFour)).setText(String.valueOf((char) (shown.charAt(2) + 1)));
        // The latest dialog is the right-answer one this text change just opened. Pressing OK
        // moves on without waiting for the timer.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
    }

    @Test
    public void practiceFillCheckAndStartAgain() {
        AToZPractice activity = Robolectric.buildActivity(AToZPractice.class,
                AlphabetsTest.cardIntent(R.id.cardViewAtoZPreacties)).setup().get();
        List<EditText> cells = cells(activity);
        // Each blank gets its own uppercase letter, for example position 3 gets "D".
        for (int i : blanks(cells)) {
            cells.get(i).setText(letter(i));
            // A correct letter locks its cell at once.
            assertFalse(cells.get(i).isEnabled());
        }
        activity.findViewById(R.id.btnChecked).performClick();
        // Filled blanks and letters that were never blank both count as right, giving 26.
        assertCounts(activity, 0, 26, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation...  Your All Alphabets is right. Great Job", dialogText());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.image).getVisibility());
        // Check hides after a complete grid, which leaves Start Again in its place.
        assertEquals(View.GONE, activity.findViewById(R.id.btnChecked).getVisibility());

        activity.findViewById(R.id.btnStartAgain).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnChecked).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnStartAgain).getVisibility());
        // The right label is emptied rather than set to "Right : 0".
        assertEquals("", ((TextView) activity.findViewById(R.id.txtRight)).getText().toString());
        // A new set of blanks is dealt on restart.
        assertFalse(blanks(cells(activity)).isEmpty());
    }

    /**
     * Blank = untouched or emptied blanks, Right = letters never blanked or typed right, Wrong = typed wrong
     * (the match is case-sensitive); 6 to 10 wrong gives the practice message before the fill
     * message of fewer than 10 blanks, and Check stays while blanks remain.
     */
    @Test
    public void practiceCountsBlankRightWrongAndPicksTheDialog() {
        AToZPractice activity;
        List<EditText> cells;
        List<Integer> blanks;
        // Blanks are random, so the screen is rebuilt until there are at least seven. After six
        // are typed wrong, one blank is still untouched, which keeps Check visible and the counts
        // below meaningful.
        do {
            activity = Robolectric.buildActivity(AToZPractice.class,
                    AlphabetsTest.cardIntent(R.id.cardViewAtoZPreacties)).setup().get();
            cells = cells(activity);
            blanks = blanks(cells);
        } while (blanks.size() < 7);
        int b = blanks.size();
        View check = activity.findViewById(R.id.btnChecked);

        // With nothing typed, every blank counts as blank and every shown letter as right.
        check.performClick();
        assertCounts(activity, b, 26 - b, 0);
        // Fewer than 10 blanks brings the fill message. With 10 or more, Check shows no dialog at
        // all.
        if (b < 10) {
            assertEquals("Please Fill Complete Alphabets.", dialogText());
        } else {
            assertNull(ShadowDialog.getLatestDialog());
        }

        for (int i = 0; i < 6; i++) {
            // Position 0 gets "a" instead of "A", so each of these six counts as wrong.
            cells.get(blanks.get(i)).setText(letter(blanks.get(i)).toLowerCase());
        }
        check.performClick();
        assertCounts(activity, b - 6, 26 - b, 6);
        // Six wrong takes precedence over the fill message even though blanks remain, and this
        // dialog hides the picture.
        assertEquals("Great Job.. Please Practice more...", dialogText());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, check.getVisibility());
        // Bound again, the wrong letters keep their place and make no sound of their own
        ApplicationClass.mediaWrong = null;
        rebind(activity.findViewById(R.id.mRecyclerView));
        assertNull(ApplicationClass.mediaWrong);
        // Rebinding may give the rows new views, so the cells are fetched again.
        cells = cells(activity);
        check.performClick();
        // Counts are unchanged: rebinding neither cleared nor counted the wrong letters again.
        assertCounts(activity, b - 6, 26 - b, 6);

        // Correcting one wrong cell moves it to right: 5 wrong and 27 - b right.
        cells.get(blanks.get(0)).setText(letter(blanks.get(0)));
        check.performClick();
        assertCounts(activity, b - 6, 27 - b, 5);
        // With only five wrong the practice message no longer applies and blanks remain, so the
        // fill message returns.
        assertEquals("Please Fill Complete Alphabets.", dialogText());

        // An emptied wrong cell counts as blank again, so blank goes up by one and wrong goes down
        // to 4.
        cells.get(blanks.get(1)).setText("");
        check.performClick();
        assertCounts(activity, b - 5, 27 - b, 4);
    }

    private static String letter(int position) {
        // Position 0 gives "A" and position 25 gives "Z".
        return String.valueOf((char) ('A' + position));
    }

    private static List<EditText> cells(AToZPractice activity) {
        // Runs pending layout first. findViewHolderForAdapterPosition returns null for a row that
        // is not laid out, so all 26 must be on screen.
        idle();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        List<EditText> cells = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            cells.add((EditText) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.editAns));
        }
        return cells;
    }

    /** Positions of the empty, editable cells; every other cell shows its own letter, locked. */
    private static List<Integer> blanks(List<EditText> cells) {
        List<Integer> blanks = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getText().length() == 0) {
                // A blank must still accept input; a shown letter must match its position and be
                // locked.
                assertTrue(cells.get(i).isEnabled());
                blanks.add(i);
            } else {
                assertEquals(letter(i), cells.get(i).getText().toString());
                assertFalse(cells.get(i).isEnabled());
            }
        }
        return blanks;
    }

    private static void assertCounts(AToZPractice activity, int blank, int right, int wrong) {
        // Matches the labels' exact format, such as "Blank : 4", spaces included.
        assertEquals("Blank : " + blank, ((TextView) activity.findViewById(R.id.txtBlankItem)).getText().toString());
        assertEquals("Right : " + right, ((TextView) activity.findViewById(R.id.txtRight)).getText().toString());
        assertEquals("Wrong : " + wrong, ((TextView) activity.findViewById(R.id.txtWorng)).getText().toString());
    }

}
