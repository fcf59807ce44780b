/*
 * Runs a counting quiz screen: a grid shows a number of pictures, and four labels offer numbers,
 * one of which equals that count. onCreate fills the picture pool and calls initilization, which
 * wires the labels and deals the first round. generateCountOfList writes the four labels and
 * returns the answer, and setCountData builds the grid adapter for that answer. Tapping a label
 * compares its number with the adapter's item count, marks the label green or red and plays a
 * sound; a right answer opens RightAlerDialog, which deals the next round. Lifecycle callbacks
 * pause, resume and release the shared background music, and a banner ad sits below.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterOneToTenCounting;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.AdditionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One round's state lives in the views: the answer exists only as the grid adapter's item count
 * and as one of the label texts. Dealing a round therefore only rewrites the labels and swaps the
 * adapter.
 */
public class OneToTenCount extends AppCompatActivity {

    private int ItemCounts = 8;
    /**
     * Pool of pictures for the grid. It must be filled before initilization runs, because the
     * first round's setCountData reads it.
     */
    private int[] imagesArray;
    /**
     * Answer labels in positions 1 to 4, as generateCountOfList uses them. Each click handler
     * parses its own label's text back to an int.
     */
    private TextView lblOne, lblTwo, lblThree, lblFour;
    private List<AdditionEntity> mAdditionEntities = new ArrayList<>();
    RecyclerView myrv;
    private AdapterOneToTenCounting myAdapter;
    Toolbar toolbar;
    private TextView titles;
    Random random = new Random();
    /**
     * Inclusive bounds for the answer and the wrong choices. nextInt(max - min + 1) + min is
     * nextInt(16) + 5, which gives values from 5 to 20.
     */
    int min = 5, max = 20;
    /**
     * Three tinted copies of bg_card_count for the label states, built at the end of
     * initilization. MULTIPLY by white multiplies every channel by 1, so white leaves the
     * drawable's colors unchanged and serves as the neutral state; green marks a right pick and
     * red a wrong one.
     */
    Drawable mDrawableGreen, mDrawableRed, mDrawableWhite;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initilization looks up views with findViewById.
        setContentView(R.layout.activity_counting_items);
        imagesArray = new int[]
                {R.drawable.ic_029_apple,
                        R.drawable.ic_005_ball,
                        R.drawable.ic_flower,
                        R.drawable.ic_duck,
                        R.drawable.ic_016_orange,
                        R.drawable.ic_017_nest_1,
                        R.drawable.ic_basket
                };
        // imagesArray is assigned above this call because initilization deals the first round, and
        // setCountData hands the pool to the adapter.
        initilization();
        // Background music starts once per creation of the screen; onPause and onRestart pause and
        // resume it after that.
        ApplicationClass.getMusicBackground().start();
        adMobBannerAd();
    }

    /**
     * Sets the music volume, wires the toolbar and the four answer labels, deals the first round,
     * then builds the tinted backgrounds. The click handlers read the drawable fields only when a
     * label is tapped, so building the drawables after the handlers are set still gives the fields
     * values in time.
     */
    private void initilization() {
        AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A flags value of 0 sets the music stream to Constance.SLOW_VOLUME without showing the
        // system volume panel.
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.SLOW_VOLUME, 0);

        toolbar = findViewById(R.id.toolbar);
        lblOne = findViewById(R.id.lblOne);
        lblTwo = findViewById(R.id.lblTwo);
        lblThree = findViewById(R.id.lblThree);
        lblFour = findViewById(R.id.lblFour);
        titles = findViewById(R.id.titles);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titles.setText("Count Items");
        setTitle(getString(R.string.addition));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        myrv = findViewById(R.id.recyclerview_id);
        // Speech is stopped before finishing, so no sentence keeps playing after the screen
        // closes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.getTextToSpeech().stop();
                OneToTenCount.this.finish();
            }
        });
        lblOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick is right when the label's number equals the adapter's item count. The
                // text always parses, because generateCountOfList writes decimal ints into all
                // four labels before any tap can happen. All four labels are restyled on every
                // tap, so a red mark from an earlier wrong pick is cleared when another label is
                // chosen.
                if (myAdapter.getItemCount() == Integer.parseInt(lblOne.getText().toString())) {
                    lblOne.setBackground(mDrawableGreen);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.white));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));

                    ApplicationClass.getMusicClapping().start();

                    // The round stays on screen until the dialog deals the next one. A wrong pick
                    // deals nothing, so the child can simply pick again.
                    RightAlerDialog();

                } else {
                    ApplicationClass.getMusicWrong().start();
                    lblOne.setBackground(mDrawableRed);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.white));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));


                }
            }
        });

        // Same check as the first label, for position 2. On a wrong pick, only this label turns
        // red with white text.
        lblTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAdapter.getItemCount() == Integer.parseInt(lblTwo.getText().toString())) {
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableGreen);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.white));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));

                    ApplicationClass.getMusicClapping().start();
                    RightAlerDialog();

                } else {
                    ApplicationClass.getMusicWrong().start();
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableRed);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.white));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        // Same check for position 3. Only the third label takes the green or red state.
        lblThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAdapter.getItemCount() == Integer.parseInt(lblThree.getText().toString())) {
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableGreen);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.white));
                    lblFour.setTextColor(getResources().getColor(R.color.black));

                    ApplicationClass.getMusicClapping().start();
                    RightAlerDialog();

                } else {
                    ApplicationClass.getMusicWrong().start();
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableRed);
                    lblFour.setBackground(mDrawableWhite);
                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.white));
                    lblFour.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        // Same check for position 4. Only the fourth label takes the green or red state.
        lblFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAdapter.getItemCount() == Integer.parseInt(lblFour.getText().toString())) {
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableGreen);

                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.white));

                    ApplicationClass.getMusicClapping().start();
                    RightAlerDialog();

                } else {
                    ApplicationClass.getMusicWrong().start();
                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableRed);


                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });


        // First round: the labels are written and the answer returned, then the grid is built with
        // that count.
        int mCount = generateCountOfList();
        setCountData(mCount);

        // With MULTIPLY, a pure white pixel (255,255,255) comes out as the tint color itself,
        // while darker pixels of the shape stay proportionally darker.
        mDrawableGreen = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableGreen.setColorFilter(new PorterDuffColorFilter
                (getResources().getColor(R.color.gree), PorterDuff.Mode.MULTIPLY));

        mDrawableRed = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableRed.setColorFilter(new PorterDuffColorFilter
                (getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY));

        mDrawableWhite = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableWhite.setColorFilter(new PorterDuffColorFilter
                (getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));


    }

    /**
     * Deals one round's numbers and returns the answer. Example: answer 9 at position 3, with ints
     * holding [12, 6, 17, 20], puts 12, 6, 9, 20 on labels one to four; the 17 at the answer's
     * index is dropped.
     */
    private int generateCountOfList() {
        int randomNum = random.nextInt(max - min + 1) + min;
        Random r = new Random();
        // Position (1 to 4) of the label that shows the correct count
        int answerPosition = r.nextInt(4) + 1;
        int resultzero, resultone, resulttwo, resultthree;
        // The list keeps insertion order, so index 0 feeds label one, index 1 feeds label two, and
        // so on.
        ArrayList<Integer> ints = new ArrayList<>();
        Random wrongRandom = new Random();
        // Collects four distinct numbers from the same 5 to 20 range, none of them the answer.
        // Since that leaves 15 values, the loop always ends.
        while (ints.size() < 4) {
            int randomnumber = wrongRandom.nextInt(max - min + 1) + min;
            if (!ints.contains(randomnumber) && randomnumber != randomNum) {
                ints.add(randomnumber);
            }
        }


        resultzero = ints.get(0);
        resultone = ints.get(1);
        resulttwo = ints.get(2);
        resultthree = ints.get(3);


        // The label at answerPosition shows the answer, and each other label shows the distinct number
        // from its own index. The number at the answer's index is not used.
        if (answerPosition == 1) {

            lblOne.setText("" + randomNum);
            lblTwo.setText("" + resultone);
            lblThree.setText("" + resulttwo);
            lblFour.setText("" + resultthree);
        } else if (answerPosition == 2) {
            lblTwo.setText("" + randomNum);
            lblOne.setText("" + resultzero);
            lblThree.setText("" + resulttwo);
            lblFour.setText("" + resultthree);
        } else if (answerPosition == 3) {
            lblThree.setText("" + randomNum);
            lblTwo.setText("" + resultone);
            lblOne.setText("" + resultzero);
            lblFour.setText("" + resultthree);

        } else if (answerPosition == 4) {
            lblFour.setText("" + randomNum);
            lblTwo.setText("" + resultone);
            lblThree.setText("" + resulttwo);
            lblOne.setText("" + resultzero);
        }

        // The caller must pass this value to setCountData. Otherwise the grid and the right label
        // would disagree.
        return randomNum;
    }


    /**
     * Builds a new adapter from mCount and the result of CommanMethod.getRandom(imagesArray), then
     * shows it in a 4-column grid. The label click handlers later compare against this adapter's
     * getItemCount.
     */
    private void setCountData(int mCount) {
        myAdapter = new AdapterOneToTenCounting(OneToTenCount.this, mCount, CommanMethod.getRandom(imagesArray));
        //Creating the layout Manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        myrv.setLayoutManager(gridLayoutManager);
        myrv.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
        myrv.setItemAnimator(new DefaultItemAnimator());
        // Setting the new adapter replaces the previous round's pictures. The labels were already
        // rewritten by generateCountOfList.
        myrv.setAdapter(myAdapter);
    }

    /**
     * Success dialog. It closes on its own after 2 seconds, or when OK is pressed, and both paths
     * reset the labels and start a new round. Cancel stops the timer and leaves the screen.
     */
    private void RightAlerDialog() {
        // A new Dialog and Handler are made for each right answer. The handler is local, so only
        // this dialog's buttons can cancel its timer.
        final Dialog dialog = new Dialog(OneToTenCount.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Touching outside the dialog does not close it, so the round normally ends through the
        // timer or one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the custom layout show without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnOk = dialog.findViewById(R.id.dialogButtonOK);
        Button btnCancel = dialog.findViewById(R.id.dialogCancel);
        final Handler handler = new Handler();

            // Runs on the main thread after 2 * 1000L = 2000 ms. It clears every label to the
            // neutral state, closes the dialog and deals the next round.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    lblOne.setBackground(mDrawableWhite);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.black));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));
                    // The dialog is dismissed before the new round is dealt, so the new pictures
                    // and labels appear with the dialog already gone.
                    dialog.dismiss();
                    int mCount = generateCountOfList();
                    setCountData(mCount);
                }
            }, 2 * 1000L);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel the automatic new round so the round is not dealt twice
                handler.removeCallbacksAndMessages(null);
                lblOne.setBackground(mDrawableWhite);
                lblTwo.setBackground(mDrawableWhite);
                lblThree.setBackground(mDrawableWhite);
                lblFour.setBackground(mDrawableWhite);

                lblOne.setTextColor(getResources().getColor(R.color.black));
                lblTwo.setTextColor(getResources().getColor(R.color.black));
                lblThree.setTextColor(getResources().getColor(R.color.black));
                lblFour.setTextColor(getResources().getColor(R.color.black));
                dialog.dismiss();
                int mCount = generateCountOfList();
                // Same reset and new round as the timer path, done right away instead of after the
                // delay.
                setCountData(mCount);


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pending new round is dropped before finishing, so no round is dealt on a
                // closing screen.
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                OneToTenCount.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Speaks msg and flushes anything already queued. Lollipop and later use the four-argument
     * speak with a null utterance id; earlier versions use the three-argument form.
     */
    private void speakOut(String msg) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(msg, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Speech is stopped after the default back handling has started finishing the activity.
        ApplicationClass.getTextToSpeech().stop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The isPlaying check means pause is called only while music is playing, and onRestart
        // calls start only while it is not.
        if (ApplicationClass.getMusicBackground().isPlaying()) {
            ApplicationClass.getMusicBackground().pause();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity returns after being stopped, not on first
        // creation, so this start does not overlap the one in onCreate.
        if (!ApplicationClass.getMusicBackground().isPlaying()) {
            ApplicationClass.getMusicBackground().start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the shared background player, then clears
        // ApplicationClass.mediaPlayer, so this screen leaves no reference to the released player
        // behind.
        ApplicationClass.getMusicBackground().stop();
        ApplicationClass.getMusicBackground().release();
        ApplicationClass.mediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Builds a banner AdView in code, loads it and adds it to adslayout. The ad loads whatever the
     * saved setting says; getBannerAdsVisible only decides whether the container is visible or
     * gone.
     */
    private void adMobBannerAd() {
        final SharePrefrance sharePrefrance = new SharePrefrance(OneToTenCount.this);
        LinearLayout adslayout = this.findViewById(R.id.adslayout);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.bannerId));

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        adslayout.addView(mAdView);
        if (sharePrefrance.getBannerAdsVisible()) {
            adslayout.setVisibility(View.VISIBLE);
        } else {
            adslayout.setVisibility(View.GONE);
        }

    }
}
