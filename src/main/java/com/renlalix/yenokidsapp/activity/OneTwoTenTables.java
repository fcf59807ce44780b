/*
 * Shows a two-column grid of the ten multiplication tables and opens the detail screen for the
 * tapped one. initilization sets the music volume and toolbar, fills a fixed list of ten labels
 * and attaches it to the RecyclerView through AdapterOneToTenTable. setLitionar then adds the back
 * action and the tap handler, and it depends on the toolbar and RecyclerView fields that
 * initilization assigns. The tapped grid position is turned into a table number from 1 to 10 and
 * sent to OneToTenTableDetail.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterOneToTenTable;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class OneTwoTenTables extends AppCompatActivity {
    /**
     * Ten labels, one per table; a label's index plus one is the table number sent on tap.
     */
    private List<String> mTableTen = new ArrayList<>();
    private RecyclerView mTabletRecyclerView;
    private AdapterOneToTenTable mAdapterOneToTenTable;
    private Toolbar toolbar;
    private TextView titles;
    int countItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneten_table);
        // initilization must run first: setLitionar dereferences toolbar and mTabletRecyclerView,
        // which are null until initilization assigns them.
        initilization();
        setLitionar();
    }

    private void setLitionar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabletRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mTabletRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(OneTwoTenTables.this, OneToTenTableDetail.class);
                // Positions start at 0, so tapping the third cell (position 2) sends tables = 3,
                // and the last cell (position 9) sends 10.
                intent.putExtra("tables", position+1);
                startActivity(intent);
            }

            // Long presses are deliberately ignored, so they open nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initilization() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the device-wide music stream volume to Constance.Volule without showing volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.title_oneToTentable));
        // The toolbar title is blanked so that only the titles TextView shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Each label is the first row of its table, so the list order (1 to 10) must match the
        // position-to-table mapping in the tap handler.
        mTableTen.add("1x1=1");
        mTableTen.add("2x1=2");
        mTableTen.add("3x1=3");
        mTableTen.add("4x1=4");
        mTableTen.add("5x1=5");
        mTableTen.add("6x1=6");
        mTableTen.add("7x1=7");
        mTableTen.add("8x1=8");
        mTableTen.add("9x1=9");
        mTableTen.add("10x1=10");
        mTabletRecyclerView = findViewById(R.id.recyclerview_id);
        // The adapter receives this same list instance, so the items it shows are these ten
        // labels.
        mAdapterOneToTenTable = new AdapterOneToTenTable(this, mTableTen);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mTabletRecyclerView.setLayoutManager(mLayoutManager);
        // The 2 passed to the decoration matches the two columns of the layout manager.
        mTabletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        mTabletRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTabletRecyclerView.setAdapter(mAdapterOneToTenTable);
    }

}
