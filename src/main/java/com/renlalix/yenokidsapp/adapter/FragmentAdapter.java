/*
 * Gives a ViewPager two tabs for one table: learning at position 0 and practice at position 1.
 * Both fragments are built for the same table number.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlalix.yenokidsapp.fragment.FragmentTableLearning;
import com.renlalix.yenokidsapp.fragment.FragmentTablePracties;

public class FragmentAdapter extends FragmentPagerAdapter {
    private Context myContext;
    /**
     * Passed to both fragments so the learning and practice tabs work on the same table.
     */
    int currentTable;

    public FragmentAdapter(Context context, FragmentManager fm,int currentTable) {
        super(fm);
        myContext = context;
        this.currentTable = currentTable;

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentTableLearning.newInstance(currentTable);
            case 1:
                return FragmentTablePracties.newInstance(currentTable);
        }
        // Reached only for positions other than 0 and 1, which getCount does not allow.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 2;
    }
}
