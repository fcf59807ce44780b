/*
 * Tests the four-card memory game in PuzzleScreen through real touch events. The screen field is
 * set by the test and shared by the helpers. tap turns a card and lets a second of delayed work
 * run. faceUp and face read the matching face view's visibility and drawable resource.
 * partnerOfFirst and assertTwoPairsFaceDown work out which cards form the two pairs. The test then
 * plays a mismatch, a match and the final pair in that order.
 */
package com.renlalix.yenokidsapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.PuzzleScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four-card memory puzzle, opened as DashBoard's Puzzle tile opens it. */
public class PuzzleTest extends AppTestBase {

    /**
     * CARDS and FACES are index-aligned: FACES[i] is the face view shown when card i is turned.
     */
    static final int[] CARDS = {R.id.viewFlipper1, R.id.viewFlipper2, R.id.viewFlipper3, R.id.viewFlipper4};
    static final int[] FACES = {R.id.v1flip2, R.id.v2flip2, R.id.v3flip2, R.id.v4flip2};

    /**
     * Assigned in the test before any helper runs. Every helper reads through it.
     */
    PuzzleScreen screen;

    /** A finger tap: locked (disabled) cards take the touch but do not turn. */
    void tap(int card) {
        View v = screen.findViewById(CARDS[card]);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point inside the card make one tap.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second lets any delayed turn-back run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    boolean faceUp(int card) {
        return screen.findViewById(FACES[card]).getVisibility() == View.VISIBLE;
    }

    int face(int card) {
        // Cards are compared by the drawable resource id each face was created from.
        return shadowOf(((ImageView) screen.findViewById(FACES[card])).getDrawable()).getCreatedFromResId();
    }

    /** Index of the other card showing the same face as card 0. */
    int partnerOfFirst() {
        // Looks only at cards 1 to 3 for a face equal to card 0's.
        for (int c = 1; c < 4; c++) if (face(c) == face(0)) return c;
        throw new AssertionError("no pair");
    }

    void assertTwoPairsFaceDown() {
        assertEquals(face(0), face(partnerOfFirst()));
        // The indices 1 + 2 + 3 sum to 6, so the card left over is 6 minus the other two. For
        // example, partner 2 gives a = 1 and b = 3.
        int a = partnerOfFirst() == 1 ? 2 : 1, b = 6 - partnerOfFirst() - a;
        assertEquals(face(a), face(b));
        for (int c = 0; c < 4; c++) {
            assertFalse(faceUp(c));
            assertTrue(screen.findViewById(CARDS[c]).isEnabled());
        }
    }

    @Test
    public void mismatchTurnsBackPairsStayUpTwoPairsEndTheRoundWithNewDeal() throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), PuzzleScreen.class)
                .putExtra("Name", RuntimeEnvironment.getApplication().getString(R.string.puzzle))
                .putExtra("category", "8").putExtra("mastercategory", "1");
        // Deals again while all four faces are equal. With one face on every card, "other" would
        // match card 0 and the mismatch step could not happen.
        do {
            screen = Robolectric.buildActivity(PuzzleScreen.class, tile).setup().get();
        } while (face(0) == face(1) && face(1) == face(2) && face(2) == face(3));
        assertTwoPairsFaceDown();
        int partner = partnerOfFirst();
        int other = partner == 1 ? 2 : 1, last = 6 - partner - other;

        // Mismatch: both cards turn face down again and can be picked again.
        tap(0);
        assertTrue(faceUp(0));
        // other is from the second pair, so it differs from card 0 and both turn back.
        tap(other);
        assertFalse(faceUp(0));
        assertFalse(faceUp(other));

        // Match: both stay face up, and a tap on a found card no longer turns it.
        tap(0);
        tap(partner);
        assertTrue(faceUp(0) && faceUp(partner));
        // Card 0 is already matched, so another tap must leave it face up.
        tap(0);
        assertTrue(faceUp(0));

        // The second pair ends the round: dialog, cards face down, and a new deal 2 s later.
        tap(other);
        tap(last);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Great! Your Answer is right.", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // Two seconds close the dialog. After that, a new deal with all cards face down and
        // enabled is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertTwoPairsFaceDown();
    }
}
