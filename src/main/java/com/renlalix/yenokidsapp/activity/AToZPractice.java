/*
 * Runs an alphabet fill-in quiz on a five-column grid. setData fills the list with every letter
 * marked filled and right, then blanks positions drawn at random. The adapter built over this list
 * in inilization displays it, so inilization must run first. Check counts right, wrong and blank
 * cells from each entry's flags, shows the totals, may open a timed message dialog, and swaps to
 * Start Again once nothing is blank. Start Again empties the list and deals a fresh quiz, while a
 * banner ad is loaded into a container whose visibility comes from a stored preference.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterAToZPractice;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.AtoZPracticeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AToZPractice extends AppCompatActivity {
    Random random = new Random();
    /**
     * Inclusive bounds of the positions that can be blanked, matching 26 letters.
     */
    int min = 0, max = 25;
    private RecyclerView mRecyclerView;
    private AdapterAToZPractice mAdapterAToZPractice;
    private Button btnStartAgain, btnChecked;
    private TextView txtBlankItem, txtRight, txtWorng;
    /**
     * Quiz entries in alphabet order; the adapter is built over this list, and changes are pushed
     * with notifyDataSetChanged.
     */
    private List<AtoZPracticeEntity> mListAtoZPractice = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atoz_practice);
        inilization();
        setData();
        adMobBannerAd();

        btnStartAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnChecked.setVisibility(View.VISIBLE);
                btnStartAgain.setVisibility(View.GONE);

                // Clears the previous score labels before a new quiz is dealt.
                txtBlankItem.setText("");
                txtRight.setText("");
                txtWorng.setText("");
                // Emptied first because setData appends; without this a restart would hold 52
                // entries.
                mListAtoZPractice.clear();
                mAdapterAToZPractice.notifyDataSetChanged();

                setData();
            }
        });
        btnChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int blnkcount = 0;
                int rightCount = 0;
                int wrongCount = 0;
                // An entry counts as right only when it is filled, marked right and showing a
                // non-empty letter. It counts as wrong when it is neither filled nor right but
                // still shows a letter. Anything else, such as a cell still empty, counts as
                // blank.
                for (int i = 0; i < mListAtoZPractice.size(); i++) {
                    if (mListAtoZPractice.get(i).isFill() && mListAtoZPractice.get(i).isRightOrWrong()
                            && !mListAtoZPractice.get(i).getDisplayAlphabets().equalsIgnoreCase("")
                            ) {
                        rightCount++;
                    } else if (!mListAtoZPractice.get(i).isFill() && !mListAtoZPractice.get(i).isRightOrWrong() && !mListAtoZPractice.get(i).getDisplayAlphabets().equalsIgnoreCase(""))
                        wrongCount++;
                    else
                        blnkcount++;
                }

                txtBlankItem.setText("Blank : " + blnkcount);
                txtRight.setText("Right : " + rightCount);
                txtWorng.setText("Wrong : " + wrongCount);

                // The full-marks message with the image needs all 26 right. Otherwise 6 to 10
                // wrong gives the practice message, and fewer than 10 blanks gives the fill-in
                // message. For example, 20 right, 3 wrong and 3 blank falls through to the third
                // branch, and results matching none of these open no dialog.
                if (rightCount == 26) {
                    CongratulationDialog("Congratulation...  Your All Alphabets is right. Great Job", true);
                } else if (wrongCount <= 10 && wrongCount > 5) {
                    CongratulationDialog("Great Job.. Please Practice more...", false);
                } else if (blnkcount < 10) {
                    CongratulationDialog("Please Fill Complete Alphabets.", false);
                }

                // Only a quiz with no blank cells can be finished; until then Check stays
                // available.
                if (blnkcount == 0) {
                    btnChecked.setVisibility(View.GONE);
                    btnStartAgain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows a full-width, titleless dialog with a transparent background and the given message,
     * and shows the image only when showImage is true. It also plays the shared clapping sound and
     * dismisses itself after 4000 ms through a Handler.
     */
    private void CongratulationDialog(String msg, boolean showImage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Touching outside does not close the dialog; the delayed runnable below dismisses it
        // after 4 seconds.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = dialog.findViewById(R.id.image);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(msg);
        if (showImage) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ApplicationClass.getMusicClapping().start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },4000);
        dialog.show();
    }

    private void setData() {
        // Each letter starts filled and marked right, with its display text equal to the letter
        // itself.
        for (int i = 0; i < getResources().getStringArray(R.array.AlphabetsItem).length; i++) {
            AtoZPracticeEntity atoZPracticeEntity = new AtoZPracticeEntity();
            atoZPracticeEntity.setAlphabets(getResources().getStringArray(R.array.AlphabetsItem)[i]);
            atoZPracticeEntity.setDisplayAlphabets(getResources().getStringArray(R.array.AlphabetsItem)[i]);
            atoZPracticeEntity.setFill(true);
            atoZPracticeEntity.setRightOrWrong(true);
            mListAtoZPractice.add(atoZPracticeEntity);
        }

        // Makes ten draws from 0..25, and the same position can come up more than once, so between
        // one and ten cells end up blank.
        for (int i = 0; i < 10; i++) {
            // Works out to nextInt(26) + 0, giving 0 through 25 inclusive.
            int no = random.nextInt(max - min + 1) + min;
            mListAtoZPractice.get(no).setDisplayAlphabets("");
            mListAtoZPractice.get(no).setFill(false);
            mListAtoZPractice.get(no).setRightOrWrong(false);
        }

        // Needed so the grid redraws after the list changes.
        mAdapterAToZPractice.notifyDataSetChanged();
    }

    private void inilization() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        btnStartAgain = findViewById(R.id.btnStartAgain);
        btnChecked = findViewById(R.id.btnChecked);
        txtWorng = findViewById(R.id.txtWorng);
        txtRight = findViewById(R.id.txtRight);
        txtBlankItem = findViewById(R.id.txtBlankItem);
        TextView titles = findViewById(R.id.titles);
        toolbar.setTitle("");
        titles.setText(getResources().getString(R.string.atoz_practice));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AToZPractice.this.finish();
            }
        });

        // Created here, before setData runs, because setData calls notifyDataSetChanged on it.
        mAdapterAToZPractice = new AdapterAToZPractice(this, mListAtoZPractice);

        // Five columns, so 26 letters take six rows, with one letter on the last.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 0, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapterAToZPractice);
    }
    /**
     * The banner is always requested and added; the stored preference only decides whether its
     * container is visible.
     */
    private void adMobBannerAd() {
        SharePrefrance sharePrefrance = new SharePrefrance(AToZPractice.this);
        LinearLayout adsLAyout = findViewById(R.id.adslayout);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.bannerId));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        adsLAyout.addView(mAdView);
        if (sharePrefrance.getBannerAdsVisible()) {
            adsLAyout.setVisibility(View.VISIBLE);
        } else {
            adsLAyout.setVisibility(View.GONE);
        }
    }

}
