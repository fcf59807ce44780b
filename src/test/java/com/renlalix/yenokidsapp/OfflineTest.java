/*
 * Runs network screens after stopServer to check how they behave when their request fails.
 * hidesSpinner builds each screen from the intent its caller would send. It waits until the
 * progress view is gone, then expects an empty list and a screen that is still open. The DashBoard
 * test first saves ad settings in preferences. It starts the screen and waits until the shared
 * OkHttp dispatcher has no running or queued calls. It then expects the saved values to be
 * unchanged.
 */
package com.renlalix.yenokidsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.renlalix.yenokidsapp.activity.ColorBookActivity;
import com.renlalix.yenokidsapp.activity.ColorBookDetails;
import com.renlalix.yenokidsapp.activity.DashBoard;
import com.renlalix.yenokidsapp.activity.FruitActivity;
import com.renlalix.yenokidsapp.activity.SelectStoryLanguage;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every network screen with the content server down: no crash, the spinner goes away, and
 * DashBoard keeps the ad settings saved before.
 */
public class OfflineTest extends AppTestBase {

    @Test
    public void screensHideTheirSpinnerWhenTheServerIsDown() throws Exception {
        stopServer();
        Context app = RuntimeEnvironment.getApplication();
        // Each intent carries the extras the calling screen passes, so the screens build their
        // requests as in the app.
        hidesSpinner(ColorBookActivity.class, new Intent(app, ColorBookActivity.class)
                .putExtra("Name", "Color Books").putExtra("category", "2").putExtra("mastercategory", "4"), R.id.mRecyclerView);
        hidesSpinner(ColorBookDetails.class, new Intent(app, ColorBookDetails.class)
                .putExtra("Name", "Round Shapes").putExtra("mid", "4").putExtra("cat_id", "41"), R.id.mRecyclerView);
        hidesSpinner(SelectStoryLanguage.class, new Intent(app, SelectStoryLanguage.class)
                .putExtra("Name", "Stories"), R.id.mRecyclerView);
        hidesSpinner(FruitActivity.class, new Intent(app, FruitActivity.class)
                .putExtra("Name", "Fruits").putExtra("category", "1").putExtra("mastercategory", "1"), R.id.viewpager);
    }

    @Test
    public void dashBoardKeepsTheSavedAdSettingsWhenTheServerIsDown() throws Exception {
        stopServer();
        Context app = RuntimeEnvironment.getApplication();
        new SharePrefrance(app).setBannerAdsVisible(true);
        new SharePrefrance(app).setKidsbannerId("saved-banner");
        Robolectric.buildActivity(DashBoard.class).setup();
        // This assumes ApiClient's Retrofit instance uses an OkHttpClient as its call factory. The
        // cast fails otherwise.
        final Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // With no running or queued calls left, every request has failed.
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // The failure callbacks are posted to the main looper, so this idle runs them before the
        // checks.
        idle();
        // The raw "AppPreference" file is read for "kidsbannerId", so the stored value itself is
        // checked and not a getter.
        SharedPreferences saved = app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
        assertTrue(new SharePrefrance(app).getBannerAdsVisible());
        assertEquals("saved-banner", saved.getString("kidsbannerId", null));
    }

    /** The screen started by its caller's intent: once the request has failed, no spinner, no rows. */
    private static void hidesSpinner(Class<? extends Activity> screenClass, Intent intent, int listId) throws Exception {
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        final View spinner = activity.findViewById(R.id.progressDialog);
        // The screen's simple name is used as the failure message, to tell which of the four
        // screens failed.
        String screen = activity.getClass().getSimpleName();
        // A GONE spinner shows the screen handled the failed request.
        idleUntil(() -> spinner.getVisibility() == View.GONE);
        // No child views means no rows were bound from the failed response.
        assertEquals(screen, 0, ((ViewGroup) activity.findViewById(listId)).getChildCount());
        assertTrue(screen, !activity.isFinishing());
    }
}
