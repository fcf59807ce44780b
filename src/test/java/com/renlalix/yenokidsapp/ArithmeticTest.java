/*
 * Tests for the arithmetic practice screen, which shows four questions, and for the ten-question
 * multiple-choice quiz. solve reads the operands and sign on screen and computes the answer a
 * child should enter, so the tests never need to know which questions were dealt. The tests enter
 * right and wrong answers and check the colour tint, the spoken feedback and the locked fields.
 * After a round they check the completion dialog and whether a new round is dealt, either by the
 * OK button or after a delay.
 */
package com.renlalix.yenokidsapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.AdditionMultiplication;
import com.renlalix.yenokidsapp.activity.ApplicationClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.renlalix.yenokidsapp.NumbersTest.open;
import static com.renlalix.yenokidsapp.NumbersTest.text;
import static com.renlalix.yenokidsapp.NumbersTest.tinted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four-question practice (one screen for "Type" 1 to 4) and the ten-question quiz. */
public class ArithmeticTest extends AppTestBase {

    /**
     * One row per question, in the order first operand, sign, second operand, answer field; the
     * tests index them as s[0] to s[3].
     */
    static final int[][] SECTIONS = {
            {R.id.section_one_lblOne, R.id.txtSignOne, R.id.section_one_lblTwo, R.id.section_one_txtValueAnswer},
            {R.id.section_two_lblOne, R.id.txtSignTwo, R.id.section_two_lblTwo, R.id.section_two_txtValueAnswer},
            {R.id.section_three_lblOne, R.id.txtSignThree, R.id.section_three_lblTwo, R.id.section_three_txtValueAnswer},
            {R.id.section_four_lblOne, R.id.txtSignFour, R.id.section_four_lblTwo, R.id.section_four_txtValueAnswer}};

    /** The answer a child works out from the operands and sign on screen (a division comes out even; X or × multiply). */
    static int solve(Activity a, int one, int sign, int two) {
        // Both operands must parse as integers or the test fails with NumberFormatException.
        int x = Integer.parseInt(text(a, one)), y = Integer.parseInt(text(a, two));
        switch (text(a, sign)) {
            case "+": return x + y;
            case "-": return x - y;
            // Division must come out even, 12 ÷ 4 gives 3, while 7 ÷ 2 fails the assertion; the
            // default branch multiplies for × or any other sign.
            case "\u00F7":
                assertEquals(0, x % y);
                return x / y;
            default: return x * y;
        }
    }

    static String operands(Activity a) {
        StringBuilder shown = new StringBuilder();
        // Operand texts are joined without the sign, e.g. 3 and 5 give "35,", making a fingerprint
        // of the dealt round for comparison.
        for (int[] s : SECTIONS) shown.append(text(a, s[0])).append(text(a, s[2])).append(',');
        return shown.toString();
    }

    @Test
    public void rightAnswersLockGreenAllFourBringDialogAndNewRoundWrongIsSpokenOnLeaving() throws Exception {
        Activity screen = open(R.id.cardViewAddition);
        EditText first = screen.findViewById(R.id.section_one_txtValueAnswer);
        EditText second = screen.findViewById(R.id.section_two_txtValueAnswer);
        int answer = solve(screen, SECTIONS[0][0], SECTIONS[0][1], SECTIONS[0][2]);
        first.requestFocus();
        // One more than the right answer is always wrong; moving focus to the next field is what
        // triggers the check of this one.
        first.setText("" + (answer + 1));
        second.requestFocus();
        assertTrue(tinted(first, R.color.red));
        assertEquals(screen.getString(R.string.wrongAnsware), shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText());
        // Focusing the wrong field again is expected to clear it.
        first.requestFocus();
        assertEquals("", first.getText().toString());
        // Each right answer tints its field green and disables it; the dialog is expected only
        // after the fourth.
        for (int[] s : SECTIONS) {
            EditText field = screen.findViewById(s[3]);
            field.setText("" + solve(screen, s[0], s[1], s[2]));
            assertTrue(tinted(field, R.color.gree));
            assertFalse(field.isEnabled());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two seconds of looper time are expected to close the dialog on its own and reset all
        // four fields for a new round.
        idleFor(2000);
        assertFalse(dialog.isShowing());
        for (int[] s : SECTIONS) {
            EditText field = screen.findViewById(s[3]);
            assertTrue(field.isEnabled());
            assertEquals("", field.getText().toString());
            assertTrue(tinted(field, R.color.white));
        }
    }

    @Test
    public void eachTypeAcceptsItsRightAnswersAndOkDealsOneNewRound() throws Exception {
        // cards and signs are parallel: card t must show sign t.
        int[] cards = {R.id.cardViewAddition, R.id.cardViewSubtraction, R.id.cardViewMultiplication, R.id.cardViewDivision};
        String[] signs = {"+", "-", "\u00D7", "\u00F7"};
        for (int t = 0; t < cards.length; t++) {
            Activity screen = open(cards[t]);
            for (int[] s : SECTIONS) {
                assertEquals(signs[t], text(screen, s[1]));
                EditText field = screen.findViewById(s[3]);
                field.setText("" + solve(screen, s[0], s[1], s[2]));
                assertFalse(field.isEnabled());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.dialogButtonOK).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(((EditText) screen.findViewById(R.id.section_one_txtValueAnswer)).isEnabled());
            // Snapshot after OK, then three seconds: the operands must not change, so OK deals
            // exactly one round and no delayed timer deals another.
            String dealt = operands(screen);
            idleFor(3000);
            assertEquals(dealt, operands(screen));
        }
    }

    @Test
    public void multipleChoiceRightOptionAdvancesThroughTenWrongIsSpoken() throws Exception {
        int[] options = {R.id.lblOne, R.id.lblTwo, R.id.lblThree, R.id.lblFour};
        for (int type = 1; type <= 4; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionMultiplication.class).putExtra("Type", type);
            Activity quiz = Robolectric.buildActivity(AdditionMultiplication.class, intent).setup().get();
            List<String> shown = new ArrayList<>();
            // Eleven questions are recorded, the last after the tenth answer; it must equal the
            // first, so the quiz starts over after ten.
            for (int q = 0; q <= 10; q++) {
                shown.add(text(quiz, R.id.txtValueOne) + " " + text(quiz, R.id.txtSign) + " " + text(quiz, R.id.txtValueTwo));
                if (q == 10) break;
                int answer = solve(quiz, R.id.txtValueOne, R.id.txtSign, R.id.txtValueTwo);
                TextView right = null;
                for (int id : options) {
                    TextView option = quiz.findViewById(id);
                    // If two options matched the answer, the last one would be taken; if none
                    // matched, right stays null and the click below throws.
                    if (Integer.parseInt(option.getText().toString()) == answer) right = option;
                    else if (q == 0) {
                        option.performClick();
                        assertTrue(tinted(option, R.color.red));
                        assertEquals(quiz.getString(R.string.wrongAnsware), shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText());
                    }
                }
                right.performClick();
                assertTrue(tinted(right, R.color.gree));
                // The right click must show a dialog whose OK leads to the next question within
                // the two seconds that follow.
                ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
                idleFor(2000);
            }
            assertEquals(shown.get(0), shown.get(10));
            // More than one distinct question among the eleven shows the questions vary.
            assertTrue(new HashSet<>(shown).size() > 1);
        }
    }
}
