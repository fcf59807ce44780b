/*
 * Shows the days of the week one at a time, adding each to a single-column list and reading it
 * aloud through the shared text-to-speech engine. initilization shows and speaks the first entry
 * of the dayOfWeek array. myRunnable, posted on handler, then adds the next entry every 3 s, with
 * countItems as the shared index into both the array and the list. When the array is used up, the
 * runnable stops and reveals the start-again menu item, which clears the list and replays from the
 * first entry. Pending runs are removed on pause, back and destroy, and reposted on resume.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterOneToTenTableDetail;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DayOfWeek extends AppCompatActivity {


    private RecyclerView mTabletRecyclerView;
    private AdapterOneToTenTableDetail mAdapterOneToTenTable;
    private List<String> mDayOfWeek = new ArrayList<>();
    int tables;
    private Toolbar toolbar;
    private TextView titles;

    /**
     * Index of the next dayOfWeek entry to add. It equals mDayOfWeek's size because every add is
     * paired with an increment, and start-again resets both.
     */
    int countItems;

    /**
     * False until every day has been shown. onCreateOptionsMenu hides the start-again item while
     * it is false.
     */
    boolean isShowMenu;

    /**
     * Created on the activity's thread, so myRunnable runs there and can update the adapter.
     */
    Handler handler = new Handler();

    /**
     * Trace for an array of n entries: after initilization countItems is 1, so the first run adds
     * entry 1 at position 1. Each later run, 3 s apart, adds one more until countItems reaches n,
     * and the run after that takes the else branch. The insert is notified before the increment,
     * so the position passed is the new entry's index.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (countItems < getResources().getStringArray(R.array.dayOfWeek).length) {
                mDayOfWeek.add(getResources().getStringArray(R.array.dayOfWeek)[countItems]);
                mAdapterOneToTenTable.notifyItemInserted(countItems);
                speakOut(getResources().getStringArray(R.array.dayOfWeek)[countItems]);
                handler.postDelayed(this, 3000);
                countItems += 1;
            } else {
                // Clears any pending runs, then refreshes the menu so the start-again item shows.
                handler.removeCallbacksAndMessages(null);
                isShowMenu=true;
               invalidateOptionsMenu();
            }


        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneten_table);
        initilization();
    }


    private void initilization() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        // getExtras must return non-null. DashBoard's intent carries Name but no tables key, so
        // getInt returns its default 0.
        tables = getIntent().getExtras().getInt("tables");
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.dayofweek));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The first day is added and spoken before the adapter exists, so it is already in the
        // list when the adapter attaches, with no wait.
        mDayOfWeek.add(getResources().getStringArray(R.array.dayOfWeek)[countItems]);
        speakOut(getResources().getStringArray(R.array.dayOfWeek)[countItems]);

        mTabletRecyclerView = findViewById(R.id.recyclerview_id);
        mAdapterOneToTenTable = new AdapterOneToTenTableDetail(this, mDayOfWeek);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mTabletRecyclerView.setLayoutManager(mLayoutManager);
        mTabletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        mTabletRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTabletRecyclerView.setAdapter(mAdapterOneToTenTable);

        countItems += 1;
        handler.postDelayed(myRunnable, 2000);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Stops current speech, then speaks with QUEUE_FLUSH, so a new day replaces any unfinished
     * one. API 21 and later use the overload taking a Bundle and an utterance id, both null here.
     */
    private void speakOut(String text) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes pending runs so no further day is added or spoken after leaving, and stops the
        // word being spoken.
        handler.removeCallbacksAndMessages(null);
        ApplicationClass.getTextToSpeech().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ApplicationClass.getTextToSpeech().stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.table_menu, menu);
        // Runs again after each invalidateOptionsMenu, so the item's visibility follows
        // isShowMenu.
        if (!isShowMenu)
            menu.findItem(R.id.startagain).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.startagain:
                // Restarting clears the list and index. Unlike onCreate, the first day then
                // appears only after the 2 s delay. The item is hidden again until the days are
                // all shown.
                isShowMenu = false;
                invalidateOptionsMenu();
                mDayOfWeek.clear();
                mAdapterOneToTenTable.notifyDataSetChanged();
                countItems = 0;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(myRunnable, 2000);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sequence while the screen is not in front. The current countItems is kept for
        // onResume.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Continues from the saved countItems after 2 s, whether the screen was stopped or only
        // paused; on the first start this takes the place of initilization's post. If the sequence
        // had already finished, the run goes straight to the else branch.
        if(handler!=null && myRunnable!=null) {
            handler.removeCallbacks(myRunnable);
            handler.postDelayed(myRunnable, 2000);
        }
    }
}
