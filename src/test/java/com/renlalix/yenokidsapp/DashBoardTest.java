package com.renlalix.yenokidsapp;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.activity.DashBoard;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DashBoardTest extends AppTestBase {

    @Test
    public void startShowsSixteenTilesPlaysMusicAndStoresAdSettings() throws Exception {
        startServer();
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
        DashBoard activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals("Alphabets", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_android)).getText().toString());
        assertTrue(ApplicationClass.getMusicBackground().isPlaying());
        final SharePrefrance prefs = new SharePrefrance(activity);
        idleUntil(() -> prefs.getBannerAdsVisible());
    }
}
