/*
 * Reveals the entries of months_array one at a time in a single-column list, speaking each as it
 * appears, and lets the user replay the sequence once it has finished. initilization shows and
 * speaks the first entry at once, then a Handler drives myRunnable, which adds the next entry
 * every 3 s until countItems reaches the array's length. The handler, countItems, mMonthOfYear and
 * isShowMenu are shared between the runnable, the lifecycle callbacks and the start-again menu
 * item. onPause cancels pending steps and onResume re-posts them, while finishing the sequence
 * flips isShowMenu so the menu shows the start-again item.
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

public class MothOfYear extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titles;
    private RecyclerView mTabletRecyclerView;
    private AdapterOneToTenTableDetail mAdapterOneToTenTable;
    /**
     * Rows shown so far; between steps it holds exactly the first countItems entries of
     * months_array, in order, and the adapter reads it directly.
     */
    private List<String> mMonthOfYear = new ArrayList<>();
    /**
     * countItems is the index of the next month to add; tables is read from the "tables" extra.
     */
    int countItems, tables;
    /**
     * True only after the last month has been added; decides whether the start-again item is
     * visible.
     */
    boolean isShowMenu;
    Handler handler = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneten_table);
        initilization();
    }

    private void initilization() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        tables = getIntent().getExtras().getInt("tables");
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.monthofyear));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Index 0 is added and spoken right away; countItems is bumped below so the timed steps
        // continue from index 1.
        mMonthOfYear.add(getResources().getStringArray(R.array.months_array)[countItems]);
        speakOut(getResources().getStringArray(R.array.months_array)[countItems]);

        mTabletRecyclerView = findViewById(R.id.recyclerview_id);
        mAdapterOneToTenTable = new AdapterOneToTenTableDetail(this, mMonthOfYear);


        GridLayoutManager manager = new GridLayoutManager(MothOfYear.this, 1);
        mTabletRecyclerView.setLayoutManager(manager);
        // The decoration is built for one span, matching the one-column GridLayoutManager above.
        mTabletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        mTabletRecyclerView.setItemAnimator(new DefaultItemAnimator());
        handler = new Handler();

        mTabletRecyclerView.setAdapter(mAdapterOneToTenTable);
        countItems++;
        // The next month follows 2 s later, at index 1; onResume replaces this post with its own
        // identical one.
        handler.postDelayed(myRunnable, 2000);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void speakOut(String text) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending steps are cancelled so the runnable cannot add rows or speak after the screen is
        // left.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.table_menu, menu);
        // The start-again item stays hidden until the sequence completes; each
        // invalidateOptionsMenu call rebuilds the menu through here.
        if (!isShowMenu) menu.findItem(R.id.startagain).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.startagain) {
            // Start again: hide the item until every month is shown again, empty the list, reset
            // the index, cancel any pending step, then restart from index 0 after 2 s.
            isShowMenu = false;
            invalidateOptionsMenu();
            mMonthOfYear.clear();
            mAdapterOneToTenTable.notifyDataSetChanged();
            countItems = 0;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(myRunnable, 2000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {


            // The array is re-read on every step; with n entries, index k arrives about 2 + 3(k-1)
            // s after start (index 1 at 2 s, index 2 at 5 s), and the step that finds countItems
            // == n ends the run.
            if (countItems < getResources().getStringArray(R.array.months_array).length) {
                mMonthOfYear.add(getResources().getStringArray(R.array.months_array)[countItems]);
                // The new row sits at position countItems because the list held exactly countItems
                // rows before the add.
                mAdapterOneToTenTable.notifyItemInserted(countItems);
                mTabletRecyclerView.smoothScrollToPosition(mAdapterOneToTenTable.getItemCount() - 1);
                speakOut(getResources().getStringArray(R.array.months_array)[countItems]);
                // The next step is posted before countItems is incremented, but it runs later on
                // the same thread, so it sees the incremented value.
                handler.postDelayed(this, 3000);
                countItems++;
            } else {
                // Clears anything still pending and reveals the start-again item through a menu
                // rebuild.
                handler.removeCallbacksAndMessages(null);
                isShowMenu = true;
                invalidateOptionsMenu();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timed sequence while the screen is not in front; onResume picks it up from the
        // current countItems.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes 2 s after return, from a stop or only a pause; on the first start this takes the
        // place of initilization's post. If every month was already shown, the run just takes the
        // finishing branch again.
        if (handler != null && myRunnable != null) {
            handler.removeCallbacks(myRunnable);
            handler.postDelayed(myRunnable, 2000);
        }
    }
}
