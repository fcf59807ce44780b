/*
 * Plays one times table row by row: each row is added to a one-column list and read aloud through
 * the TextToSpeech obtained from ApplicationClass. newInstance stores the table number, and
 * building the view shows and speaks row 0, then starts a Handler chain. In that chain myRunnable
 * appends and speaks the next row every 3 s until countItems reaches the length of the tableone
 * array. When the chain ends, isShowMenu turns on and the menu is rebuilt so the start-again item
 * appears. Pausing, hiding or destroying the fragment drops pending runs, while becoming visible
 * or onCallback posts the runnable again, resuming at countItems.
 */
package com.renlalix.yenokidsapp.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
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
import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.adapter.AdapterOneToTenTableDetail;
import com.renlalix.yenokidsapp.api.FragmentCallback;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentTableLearning extends Fragment implements FragmentCallback {
    /**
     * Set in onAttach to the host activity when it implements FragmentCallback; stays null when
     * the cast fails.
     */
    public FragmentCallback fragmentCallback;
    /**
     * Table number read from the arguments; only 1 to 10 select a string array, and any other
     * value adds and speaks nothing.
     */
    int tables;
    /**
     * Rows shown so far, the same list the adapter reads; while the chain runs its size equals
     * countItems before each append, so the new row lands at position countItems.
     */
    private List<String> mTableTen = new ArrayList<>();
    private RecyclerView mTabletRecyclerView;
    private AdapterOneToTenTableDetail mAdapterOneToTenTable;
    /**
     * Index of the next row to add: 0 while the view is built, 1 right after, and reset to 0 by
     * start again.
     */
    int countItems;
    private View mView;
    /**
     * Created when the fragment is constructed, so runs go to that thread's Looper; every schedule
     * and cancel in this class uses it, and removeCallbacksAndMessages(null) clears all of them at
     * once.
     */
    public Handler handler = new Handler();
    /**
     * Controls the start-again item; false until the chain has passed the last row, and set back
     * to false by start again.
     */
    boolean isShowMenu;
    /**
     * Set in onAttach and read only by setUserVisibleHint, which resumes the chain on becoming
     * visible when it is true.
     */
    private boolean isFirst;

    /**
     * Puts the table number in the arguments so it is kept when the fragment is recreated;
     * initialization reads it back under the same "tables" key.
     */
    public static FragmentTableLearning newInstance(int tables) {
        FragmentTableLearning fragmentTableLearning = new FragmentTableLearning();
        Bundle bundle = new Bundle();
        bundle.putInt("tables", tables);
        fragmentTableLearning.setArguments(bundle);
        return fragmentTableLearning;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_table_learning, container, false);
        // Lets onCreateOptionsMenu add the table menu to the host's options menu.
        setHasOptionsMenu(true);
        initialization(mView);
        return mView;
    }

    /**
     * Shows the first row at once and hands the rest to myRunnable; each branch picks the table's
     * string array by number and both adds and speaks index countItems, which is 0 here.
     */
    private void initialization(View view) {
        tables = getArguments().getInt("tables");
        if (tables == 1) {
            mTableTen.add(getResources().getStringArray(R.array.tableone)[countItems]);
            speakOut(getResources().getStringArray(R.array.tableone)[countItems]);
        } else if (tables == 2) {
            mTableTen.add(getResources().getStringArray(R.array.tabletwo)[countItems]);
            speakOut(getResources().getStringArray(R.array.tabletwo)[countItems]);
        } else if (tables == 3) {
            mTableTen.add(getResources().getStringArray(R.array.tablethree)[countItems]);
            speakOut(getResources().getStringArray(R.array.tablethree)[countItems]);
        } else if (tables == 4) {
            mTableTen.add(getResources().getStringArray(R.array.tablefour)[countItems]);
            speakOut(getResources().getStringArray(R.array.tablefour)[countItems]);
        } else if (tables == 5) {
            mTableTen.add(getResources().getStringArray(R.array.tablefive)[countItems]);
            speakOut(getResources().getStringArray(R.array.tablefive)[countItems]);
        } else if (tables == 6) {
            mTableTen.add(getResources().getStringArray(R.array.tablesix)[countItems]);
            speakOut(getResources().getStringArray(R.array.tablesix)[countItems]);
        } else if (tables == 7) {
            mTableTen.add(getResources().getStringArray(R.array.tableseven)[countItems]);
            speakOut(getResources().getStringArray(R.array.tableseven)[countItems]);
        } else if (tables == 8) {
            mTableTen.add(getResources().getStringArray(R.array.tableeight)[countItems]);
            speakOut(getResources().getStringArray(R.array.tableeight)[countItems]);
        } else if (tables == 9) {
            mTableTen.add(getResources().getStringArray(R.array.tablenine)[countItems]);
            speakOut(getResources().getStringArray(R.array.tablenine)[countItems]);
        } else if (tables == 10) {
            mTableTen.add(getResources().getStringArray(R.array.tableten)[countItems]);
            speakOut(getResources().getStringArray(R.array.tableten)[countItems]);
        }

        mTabletRecyclerView = view.findViewById(R.id.recyclerview_id);
        mAdapterOneToTenTable = new AdapterOneToTenTableDetail(getContext(), mTableTen);
        int mNoOfColumns = 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), mNoOfColumns);
        mTabletRecyclerView.setLayoutManager(mLayoutManager);
        mTabletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        mTabletRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTabletRecyclerView.setAdapter(mAdapterOneToTenTable);
        // Moves to row 1 before the first run, so the runnable never adds row 0 again. The first
        // run comes 2 s later and each later run 3 s after the one before, so row k (k ≥ 1)
        // appears about 2 + 3(k − 1) s after the build; row 3 appears at 8 s.
        countItems++;
        handler.postDelayed(myRunnable, 2000L);
    }

    /**
     * Stops speech still playing and flushes the queue, so only the newest row is heard; API 21
     * and later use the overload taking a Bundle and an utterance id, older versions the one
     * taking a HashMap, with null passed for each.
     */
    private void speakOut(String name) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(name, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(name, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Each run appends one row, reports the insert at countItems, speaks it, scrolls to the end
     * and reposts itself after 3 s. The bound is the length of R.array.tableone for every table.
     * Once countItems reaches it, the run cancels all pending messages, turns isShowMenu on and
     * has the activity rebuild the menu.
     */
    public Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (countItems < getResources().getStringArray(R.array.tableone).length) {
                if (tables == 1) {
                    mTableTen.add(getResources().getStringArray(R.array.tableone)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tableone)[countItems]);
                } else if (tables == 2) {
                    mTableTen.add(getResources().getStringArray(R.array.tabletwo)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tabletwo)[countItems]);
                } else if (tables == 3) {
                    mTableTen.add(getResources().getStringArray(R.array.tablethree)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tablethree)[countItems]);
                } else if (tables == 4) {
                    mTableTen.add(getResources().getStringArray(R.array.tablefour)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tablefour)[countItems]);
                } else if (tables == 5) {
                    mTableTen.add(getResources().getStringArray(R.array.tablefive)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tablefive)[countItems]);
                } else if (tables == 6) {
                    mTableTen.add(getResources().getStringArray(R.array.tablesix)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tablesix)[countItems]);
                } else if (tables == 7) {
                    mTableTen.add(getResources().getStringArray(R.array.tableseven)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tableseven)[countItems]);
                } else if (tables == 8) {
                    mTableTen.add(getResources().getStringArray(R.array.tableeight)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tableeight)[countItems]);
                } else if (tables == 9) {
                    mTableTen.add(getResources().getStringArray(R.array.tablenine)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tablenine)[countItems]);
                } else if (tables == 10) {
                    mTableTen.add(getResources().getStringArray(R.array.tableten)[countItems]);
                    mAdapterOneToTenTable.notifyItemInserted(countItems);
                    speakOut(getResources().getStringArray(R.array.tableten)[countItems]);
                }
                // Keeps the newest row in view as the list grows past the screen.
                mTabletRecyclerView.smoothScrollToPosition(mAdapterOneToTenTable.getItemCount() - 1);
                // Reposting before the increment is fine, because the next run executes on the
                // same thread after this one returns, when countItems already points at the
                // following row.
                handler.postDelayed(this, 3000L);
                countItems++;
            } else {
                handler.removeCallbacksAndMessages(null);
                isShowMenu = true;
                // Makes onCreateOptionsMenu run again, which now leaves the start-again item
                // visible.
                getActivity().invalidateOptionsMenu();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.table_menu, menu);
        // The menu is inflated fresh on every rebuild, so the item must be hidden again each time
        // until the chain has finished.
        if (!isShowMenu) {
            menu.findItem(R.id.startagain).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Clears the list and resets the counter, then drops any pending run so only one timed
            // chain exists. The first row now comes from the runnable after 2 s, and the item is
            // hidden until the table has played again.
            case R.id.startagain:
                isShowMenu = false;
                getActivity().invalidateOptionsMenu();
                mTableTen.clear();
                mAdapterOneToTenTable.notifyDataSetChanged();
                countItems = 0;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(myRunnable, 2000L);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * isFirst is set before the cast, so it becomes true even when the host does not implement
     * FragmentCallback; in that case the ClassCastException is only printed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        try {
            isFirst = true;
            fragmentCallback = (FragmentCallback) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the chain and any speech still playing, since the TextToSpeech comes from
        // ApplicationClass rather than from this fragment.
        handler.removeCallbacksAndMessages(null);
        ApplicationClass.getTextToSpeech().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending runs so nothing is added or spoken while paused; countItems keeps its
        // value, so a later post resumes at the next row.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)   // If we are becoming invisible, then...
        {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

        } else {
            if (isFirst) {
                if (handler != null) {
                    if (myRunnable != null) {
                        handler.postDelayed(myRunnable, 2000L);
                    }
                }
            }

        }
    }


    @Override
    public void onCallback() {
        // Resumes the chain from the current countItems, 2 s after the call.
        if (handler != null) {
            if (myRunnable != null) {
                // Drops a pending run first, so only one timed chain exists.
                handler.removeCallbacks(myRunnable);
                handler.postDelayed(myRunnable, 2000L);
            }
        }
    }
}
