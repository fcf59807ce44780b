/*
 * Builds a spelling list one alphabet name at a time, speaking each name as it is added to a
 * single-column list. onCreate adds and speaks the first name at once. A Handler then adds the
 * next name every 3000 ms after an initial 2000 ms delay, scrolling to it. countItems, the index
 * of the next name to add, is shared by onCreate and the repeating runnable, and leaving through
 * the toolbar, back or destruction removes the pending callbacks.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterSpelling;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AbcdAnimActivity extends AppCompatActivity {
    private TextView titles;
    RecyclerView recyclerview_id;
    Handler handler = new Handler();
    AdapterSpelling mAdapterSpelling;
    /**
     * Index of the next alphabetName entry to show; it is 1 after onCreate adds the first entry,
     * then rises by one on every tick.
     */
    int countItems = 0;
    Toolbar toolbar;
    private List<String> mAlphabetNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spelling);

        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText("A To Z Spelling");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerview_id = findViewById(R.id.recyclerview_id);

        mAlphabetNames.add(getResources().getStringArray(R.array.alphabetName)[countItems]);
        speakOut(getResources().getStringArray(R.array.alphabetName)[countItems]);
        mAdapterSpelling = new AdapterSpelling(AbcdAnimActivity.this, mAlphabetNames);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(AbcdAnimActivity.this, 1);
        recyclerview_id.setLayoutManager(mGridLayoutManager);
        recyclerview_id.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        recyclerview_id.setItemAnimator(new DefaultItemAnimator());
        recyclerview_id.setAdapter(mAdapterSpelling);
        // Moves past the entry added above, so the first tick adds index 1.
        countItems++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While names remain, each tick appends the next one, notifies the adapter of the
                // single insert at that index and scrolls to the new last row.
                if (countItems < getResources().getStringArray(R.array.alphabetName).length) {
                    mAlphabetNames.add(getResources().getStringArray(R.array.alphabetName)[countItems]);
                    // The inserted position equals countItems because one name has been added for
                    // each earlier index.
                    mAdapterSpelling.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.alphabetName)[countItems]);
                    recyclerview_id.smoothScrollToPosition(mAdapterSpelling.getItemCount() - 1);
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
                // Reschedules the runnable for the next name 3 seconds later.
                handler.postDelayed(this, 3000);
                countItems++;
            }
        }, 2000);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all pending ticks and stops speech before closing, so no further names
                // are added or spoken.
                handler.removeCallbacksAndMessages(null);
                ApplicationClass.getTextToSpeech().stop();
                AbcdAnimActivity.this.finish();
            }
        });
    }

    /**
     * Stops speech and flushes the queue so each new name replaces the one before it.
     */
    private void speakOut(String speakstring) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null, null);
        } else
            ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks and stops speech when the screen is destroyed, however it was
        // closed.
        handler.removeCallbacksAndMessages(null);
        ApplicationClass.getTextToSpeech().stop();
    }
}
