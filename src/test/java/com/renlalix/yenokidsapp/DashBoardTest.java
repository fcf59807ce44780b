/*
 * Tests for the home screen: its sixteen tiles and the screen and extras each one starts, the rate
 * and share menu, and the rating dialog shown on back. openTile, also used by other tests, taps a
 * tile and builds the screen from the intent it started. pressBack reports whether a back press
 * showed a new rating dialog, which lets the test check that "no again" suppresses later prompts.
 * The first test uses the content server to check that the ad setting arrives from the network.
 */
package com.renlalix.yenokidsapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.AbcdSmallActivity;
import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.activity.AtoZDetailActivity;
import com.renlalix.yenokidsapp.activity.ColorActivity;
import com.renlalix.yenokidsapp.activity.ColorBookActivity;
import com.renlalix.yenokidsapp.activity.DashBoard;
import com.renlalix.yenokidsapp.activity.DayOfWeek;
import com.renlalix.yenokidsapp.activity.FruitActivity;
import com.renlalix.yenokidsapp.activity.HindiDashboard;
import com.renlalix.yenokidsapp.activity.MothOfYear;
import com.renlalix.yenokidsapp.activity.OneToTenDetailActivity;
import com.renlalix.yenokidsapp.activity.OneTwoTenTables;
import com.renlalix.yenokidsapp.activity.PuzzleScreen;
import com.renlalix.yenokidsapp.activity.SelectStoryLanguage;
import com.renlalix.yenokidsapp.activity.ShapesActivity;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashBoardTest extends AppTestBase {

    @Test
    public void startShowsSixteenTilesPlaysMusicAndStoresAdSettings() throws Exception {
        // Ad settings are fetched from the content server.
        startServer();
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
        DashBoard activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals("Alphabets", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_android)).getText().toString());
        // Background music is expected to start with the home screen.
        assertTrue(ApplicationClass.getMusicBackground().isPlaying());
        final SharePrefrance prefs = new SharePrefrance(activity);
        // The banner setting is written after a network answer, so the looper is driven until it
        // is stored.
        idleUntil(() -> prefs.getBannerAdsVisible());
    }

    /** A real tap on the grid's item at position: DOWN and UP reach the grid's RecyclerTouchListener. */
    /** Taps a DashBoard tile and starts the screen it asks for, as Android would. */
    static <T extends android.app.Activity> T openTile(int position, Class<T> screen) {
        // Each call builds a new home screen, so an intent started earlier by another one cannot
        // be picked up.
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        tap((RecyclerView) dashBoard.findViewById(R.id.recyclerview_id), position);
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        // Fails with the wrong screen's name before trying to build it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachTileOpensItsScreenWithItsCategory() {
        // For tile positions 0 to 15: the screen class, then the expected "category" and
        // "mastercategory" extras, where null means the extra is absent.
        Object[][] routes = {
                {AtoZDetailActivity.class, null, null}, {OneToTenDetailActivity.class, null, null},
                {PuzzleScreen.class, "8", "1"}, {ColorActivity.class, null, null},
                {ColorBookActivity.class, "2", "4"}, {SelectStoryLanguage.class, null, null},
                {ShapesActivity.class, null, null}, {OneTwoTenTables.class, null, null},
                {FruitActivity.class, "1", "1"}, {FruitActivity.class, "3", "1"},
                {FruitActivity.class, "2", "1"}, {FruitActivity.class, "7", "1"},
                {DayOfWeek.class, null, null}, {MothOfYear.class, null, null},
                {FruitActivity.class, "6", "1"}, {FruitActivity.class, "8", "1"}};
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        for (int i = 0; i < routes.length; i++) {
            View tile = tap(grid, i);
            // getNextStartedActivity removes the intent it returns, so each turn sees only its own
            // tile's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String title = ((TextView) tile.findViewById(R.id.tv_android)).getText().toString();
            assertEquals(title, ((Class<?>) routes[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(title, intent.getStringExtra("Name"));
            assertEquals(title, routes[i][1], intent.getStringExtra("category"));
            assertEquals(title, routes[i][2], intent.getStringExtra("mastercategory"));
        }
        // An empty queue shows that each tap started exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuRatesAndSharesTheApp() {
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        // clickMenuItem is true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.itemRate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.renlalix.yenokidsapp", rate.getDataString());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.itemShare));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.renlalix.yenokidsapp"));
    }

    private static AlertDialog pressBack(DashBoard activity) {
        // A dialog object is new only if it differs by identity from the latest before the press;
        // null means back showed no dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == before ? null : dialog;
    }

    @Test
    public void backAsksForRatingUntilNoAgain() {
        // Later: the dialog closes and the home screen is left; it asks again next time.
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        AlertDialog dialog = pressBack(activity);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_our_app), shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        // The neutral button, Later, is expected to finish the activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // Rate now opens the store page.
        activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.renlalix.yenokidsapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // No again: leaves, and the next back leaves at once without a dialog.
        activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        dialog = pressBack(activity);
        assertEquals(activity.getString(R.string.no_again),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // "No again" is expected to last beyond this activity: the next home screen built in this
        // test leaves on back with no dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        assertNull(pressBack(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensNoTileOpensStartWithoutError() {
        // These screens are started directly to check that they build and show their toolbar and
        // title.
        HindiDashboard hindi = Robolectric.buildActivity(HindiDashboard.class).setup().get();
        assertTrue(hindi.findViewById(R.id.toolbar).isShown());
        AbcdSmallActivity small = Robolectric.buildActivity(AbcdSmallActivity.class).setup().get();
        assertEquals("A to Z Small", ((TextView) small.findViewById(R.id.titles)).getText().toString());
    }
}
