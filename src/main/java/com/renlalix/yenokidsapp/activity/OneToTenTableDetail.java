/*
 * Reads the table number from the launching intent, shows it in the toolbar title and hands it to
 * the pager adapter, which builds the pages from it. On resume, and whenever onCallback is
 * invoked, the activity forwards the call to every FragmentTableLearning attached to the support
 * fragment manager, but only while page 0 is current. The toolbar's Up arrow closes the screen.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.FragmentAdapter;
import com.renlalix.yenokidsapp.api.FragmentCallback;
import com.renlalix.yenokidsapp.fragment.FragmentTableLearning;

/**
 * One multiplication table, passed as the int extra "tables": page 0 learns it and page 1
 * practises it.
 */
public class OneToTenTableDetail extends AppCompatActivity implements FragmentCallback {
    private Toolbar toolbar;
    private TextView titles;
    private ViewPager mViewPager;
    int tables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetoten_normal);
        initilization();
    }

    private void initilization() {
        // Defaults to 1 when the intent has no "tables" extra. It is read first because the title
        // and the adapter below both use it.
        tables = getIntent().getIntExtra("tables", 1);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.title_table_detail, tables));
        // Leaves the toolbar's own title empty so that only the titles view names the screen.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mViewPager = findViewById(R.id.mViewPager);
        mViewPager.setAdapter(new FragmentAdapter(this, getSupportFragmentManager(), tables));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The learning page stops its rows in onPause; they go on 2 s after the screen is back,
        // from a stop or only a pause.
        onCallback();
    }

    /**
     * Hands on to the learning page when it is the one shown; the practice page posts nothing,
     * and the learning page resumes by itself when swiped back to.
     */
    @Override
    public void onCallback() {
        if (mViewPager.getCurrentItem() != 0)
            return;
        // No reference to the learning page is kept here, so it is looked up among the attached
        // fragments on every call; if none is attached, nothing is called.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTableLearning)
                ((FragmentTableLearning) fragment).onCallback();
        }
    }

    /*this method is used which is needed to work Home key*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen; returning true marks the Up item as handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
