/*
 * Builds a practice list for one times table: ten rows pairing the table number with the
 * multipliers 1 to 10 and their products, shown by AdapterTest in a one-column list. newInstance
 * stores the table number, and building the view reads it, attaches the adapter and fills the list
 * only when it is empty. The start-again menu item clears the rows and builds them again,
 * replacing every row object with a new one.
 */
package com.renlalix.yenokidsapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterTest;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.model.TablePractiesMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentTablePracties extends Fragment {
    /**
     * Rows backing the adapter, kept as a field so they outlast a rebuilt view.
     */
    List<TablePractiesMode> mList = new ArrayList<>();
    private View mView;
    int tables;
    AdapterTest mAdapterTest;
    boolean isShowMenu;

    /**
     * Stores the table number under the "tables" key that initialization reads back.
     */
    public static FragmentTablePracties newInstance(int tables) {
        FragmentTablePracties fragmentTablePracties = new FragmentTablePracties();
        Bundle bundle = new Bundle();
        bundle.putInt("tables", tables);
        fragmentTablePracties.setArguments(bundle);
        return fragmentTablePracties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_table_learning, container, false);
        setHasOptionsMenu(true);
        initialization(mView);
        return mView;
    }

    private void initialization(View view) {
        tables = getArguments().getInt("tables");
        // The adapter gets this same list object, so setData fills it in place and only needs
        // notifyDataSetChanged afterwards.
        mAdapterTest = new AdapterTest(getContext(), mList);
        RecyclerView chapterRecyclerView = view.findViewById(R.id.recyclerview_id);
        int mNoOfColumns = 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), mNoOfColumns);
        chapterRecyclerView.setLayoutManager(mLayoutManager);
        chapterRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        chapterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        chapterRecyclerView.setAdapter(mAdapterTest);
        // A view made again for the same fragment keeps the rows it has, answers and all.
        if (mList.isEmpty()) {
            setData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Unlike the learning screen, the start-again item here is never hidden.
        inflater.inflate(R.menu.table_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.startagain:
                // Clearing first keeps the list at exactly ten rows after each restart.
                mList.clear();
                setData();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Appends ten rows, one per multiplier from 1 to 10, with the product as the expected answer;
     * for table 7 the third row holds 7, 3 and 21. Callers run it only on an empty list, either at
     * first build or after clearing.
     */
    private void setData() {
        for (int i = 1; i <= 10; i++) {
            TablePractiesMode tablePractiesMode = new TablePractiesMode();
            tablePractiesMode.setFirst(tables);
            tablePractiesMode.setSecond(i);
            tablePractiesMode.setAnswar(tables * i);
            mList.add(tablePractiesMode);
        }

        mAdapterTest.notifyDataSetChanged();
    }
}
