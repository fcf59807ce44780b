/*
 * Runs a picture-counting drill in which each round builds fifteen entries, each pairing a
 * distinct count from 1 to 15 with one of fifteen drawables, and shows them through
 * AdapterCountWitPictures in a RecyclerView. onCreate sets up the views and adapter in inilization
 * before setData fills the list, because setData notifies that adapter. The Check button sorts
 * every entry into blank, right or wrong from its fill and right-or-wrong flags and shows a
 * message dialog that closes itself after a delay. Start Again clears the list and draws a new
 * round.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterCountWitPictures;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.model.CountWithPictureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CountWithPictures extends AppCompatActivity {

    Random random = new Random();
    /**
     * These are the bounds for the random counts. setData needs max - min + 1 to be at least 15,
     * or its loop of distinct draws never collects fifteen numbers.
     */
    int min = 1, max = 15;

    private TextView txtWorng, txtRight, txtBlankItem;
    private RecyclerView mRecyclerView;
    private Button btnStartAgain, btnChecked;
    private AdapterCountWitPictures adapterCountWitPictures;
    private List<CountWithPictureEntity> mListCountWithPicture = new ArrayList<>();
    /**
     * The message on screen and the timer that closes it; onDestroy ends both with the screen.
     */
    private Dialog dialog;
    private Handler handler = new Handler();
    /**
     * setData pairs entry i with imagesArray[i], so this array must hold at least as many images
     * as setData makes entries, which is fifteen.
     */
    private int[] imagesArray = new int[]{
            R.drawable.ic_002_snack, R.drawable.ic_029_apple, R.drawable.ic_flower, R.drawable.ic_021_kite, R.drawable.ic_026_dog, R.drawable.ic_cake,
            R.drawable.ic_car, R.drawable.ic_trophy, R.drawable.icecream, R.drawable.ic_024_elephant
            , R.drawable.ic_003_balloons, R.drawable.ic_004_aquarium, R.drawable.ic_005_ice_cream, R.drawable.ic_006_ice_cream_corn, R.drawable.ic_007_burger
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atoz_practice);
        inilization();
        setData();

        btnStartAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnChecked.setVisibility(View.VISIBLE);
                btnStartAgain.setVisibility(View.GONE);
                txtBlankItem.setText("");
                txtRight.setText("");
                txtWorng.setText("");
                // Clearing comes first because setData appends to the list. Without it, a restart
                // would grow the list to 30 entries.
                mListCountWithPicture.clear();
                adapterCountWitPictures.notifyDataSetChanged();
                setData();
            }
        });

        btnChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int blank = 0, right = 0, worng = 0;

                // Each entry lands in exactly one bucket. A filled entry with isRightOrWrong false
                // counts as right, a filled entry with it true counts as wrong, and an unfilled
                // entry counts as blank.
                for (int i = 0; i < mListCountWithPicture.size(); i++) {
                    if (mListCountWithPicture.get(i).isFill() && !mListCountWithPicture.get(i).isRightOrWrong()) {
                        right = right + 1;
                    } else if (mListCountWithPicture.get(i).isFill() && mListCountWithPicture.get(i).isRightOrWrong()) {
                        worng = worng + 1;
                    } else {
                        blank = blank + 1;
                    }
                }

                txtBlankItem.setText("Blank : " + blank);
                txtRight.setText("Right : " + right);
                txtWorng.setText("Wrong : " + worng);

                // The branches are tried in order, and with fifteen entries the three counts add
                // up to 15. For example, right 8, wrong 3, blank 4 fails the first two tests and
                // meets blank < 5, which ends the round. Right 3, wrong 2, blank 10 falls to the
                // last branch, which keeps the Check button so filling can go on.
                if (right == 15) {
                    ApplicationClass.getMusicClapping().start();
                    CongratulationDialog("Congratulation...  Your All Count is right. Great Job", true);
                    btnChecked.setVisibility(View.GONE);
                    btnStartAgain.setVisibility(View.VISIBLE);
                } else if (worng > 10) {
                    ApplicationClass.getMusicClapping().start();
                    CongratulationDialog("Your Answer is Wrong.. Please Practice more...", false);
                    btnChecked.setVisibility(View.GONE);
                    btnStartAgain.setVisibility(View.VISIBLE);
                } else if (blank < 5) {
                    CongratulationDialog("Please Fill Complete Count.", false);
                    btnChecked.setVisibility(View.GONE);
                    btnStartAgain.setVisibility(View.VISIBLE);
                } else {
                    CongratulationDialog("Please Fill Complete Count.", false);
                }
            }
        });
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
        titles.setText(getResources().getString(R.string.countPicture));
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation arrow finishes this activity.
                finish();
            }
        });

        adapterCountWitPictures = new AdapterCountWitPictures(this, mListCountWithPicture);
        // A span count of 1 lays the entries out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 0, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterCountWitPictures);
    }

    private void setData() {
        List<Integer> countList = new ArrayList<>();
        // Draws repeat until fifteen different values are collected. With min 1 and max 15, the
        // result is a shuffled order of the numbers 1 to 15.
        while (countList.size() < 15) {
            int r = random.nextInt(max - min + 1) + min;
            if (!countList.contains(r))
                countList.add(r);
        }
        for (int i = 0; i < countList.size(); i++) {
            CountWithPictureEntity pictureEntity = new CountWithPictureEntity();
            pictureEntity.setItemCount(countList.get(i));
            pictureEntity.setImages(imagesArray[i]);
            mListCountWithPicture.add(pictureEntity);
        }

        adapterCountWitPictures.notifyDataSetChanged();
    }

    /**
     * Shows a full-width message dialog; the image is visible only when showImage is true.
     */
    private void CongratulationDialog(String txtText, boolean showImage) {
        // Each call builds a new dialog and overwrites this field, so the delayed runnable and
        // onDestroy reach only the most recent dialog.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied before width and height are changed, so its
        // other settings are kept when the attributes are applied back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = dialog.findViewById(R.id.image);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(txtText);
        if (showImage) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // The runnable reads the dialog field when it fires 4000 ms later and dismisses whichever
        // dialog the field holds at that moment.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 4000L);

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so no delayed
        // dismiss runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
