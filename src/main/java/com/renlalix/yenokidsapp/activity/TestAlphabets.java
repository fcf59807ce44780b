/*
 * Builds a list of ten TablePractiesMode entries for the five-times table and shows them through
 * AdapterTest in a RecyclerView that has a single-column GridLayoutManager, a
 * GridSpacingItemDecoration and the default item animator.
 */
package com.renlalix.yenokidsapp.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterTest;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.model.TablePractiesMode;

import java.util.ArrayList;
import java.util.List;

public class TestAlphabets extends AppCompatActivity {
    List<TablePractiesMode> mList = new ArrayList<>();
    Drawable mDrawableGreen ;
    Drawable mDrawableRed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout_for_alphabets);
        // i runs from 1 to 10 inclusive, so first is always 5 and the answer is five times the
        // second: for i = 3 the entry holds 5, 3 and 15.
        for (int i = 1; i <=10 ; i++) {
            TablePractiesMode mode = new TablePractiesMode();
            mode.setFirst(5);
            mode.setSecond(i);
            mode.setAnswar(i*5);
            mList.add(mode);
        }

        // The list is complete before the adapter is built and attached to the view.
        AdapterTest adapterTest = new AdapterTest(TestAlphabets.this,mList);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterTest);
    }
}
