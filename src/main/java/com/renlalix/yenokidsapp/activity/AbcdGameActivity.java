/*
 * Runs a fill-in-the-missing-letter quiz in which each puzzle shows three letters and the player
 * types the fourth. onCreate binds the views, builds the fixed puzzle list, shows the puzzle at
 * itemCount and adds a banner ad. A text watcher on the input joins the shown letters with the
 * typed text and compares the result with the stored answer. A match opens a success dialog that
 * moves itemCount forward, either after a delay or when a button is pressed. After the last
 * puzzle, a completion dialog lets the player restart from the first puzzle or close the screen.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.AToZGameEntity;

import java.util.ArrayList;
import java.util.List;

public class AbcdGameActivity extends AppCompatActivity {
    Toolbar toolbar;
    private TextView titles;
    private TextView lblOne;
    private TextView lblTwo;
    private TextView lblThree;
    private EditText lblFour;
    /**
     * Index of the puzzle now on screen. It starts at 0, goes up by one after each right answer
     * and is set back to 0 by completeGame. Every read of mAToZGameList uses it, so it must be
     * below the list size whenever the labels are filled.
     */
    int itemCount = 0;
    /**
     * Filled once by initilization with ten puzzles in a fixed order. Each puzzle holds three
     * shown letters and the full four-letter answer.
     */
    private List<AToZGameEntity> mAToZGameList = new ArrayList<AToZGameEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atoz_game);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText("Add Missing Alphabets");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        // initilization must run before setLitionar and the label updates below. It binds the
        // label views that the listeners and setText calls use, and it fills the list that is read
        // with itemCount 0.
        initilization();
        setLitionar();
        lblOne.setText(mAToZGameList.get(itemCount).getItemOne());
        lblTwo.setText(mAToZGameList.get(itemCount).getItemTwo());
        lblThree.setText(mAToZGameList.get(itemCount).getItemThree());
        // Clearing the input fires the text watcher, but the watcher skips empty text, so no
        // answer check runs.
        lblFour.setText("");
        adMobBannerAd();
    }


    /**
     * Wires the toolbar back arrow to close the screen and attaches the watcher that checks the
     * answer after every edit of the input field.
     */
    private void setLitionar() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lblFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input is ignored. This also covers the programmatic
                // clearing done each time a new puzzle is shown.
                if (s != null && s.toString().trim().length() > 0) {
                    // The guess is the three shown letters plus the trimmed input. For example,
                    // "A" + "B" + "C" + "d" gives "ABCd", which matches "ABCD" because case is
                    // ignored. Input "DE" gives "ABCDE", which fails and shows "wrong".
                    String pahse = lblOne.getText().toString() + lblTwo.getText().toString() + lblThree.getText().toString() + s.toString().trim();

                    // The check runs on every text change, so a single correct character triggers
                    // the dialog at once, without any submit step.
                    if (pahse.equalsIgnoreCase(mAToZGameList.get(itemCount).Answare)) {
                        RightAlerDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Binds the four label views and builds the puzzle list. The fourth item of each puzzle is
     * left empty because the player types it.
     */
    private void initilization() {
        lblOne = findViewById(R.id.lblOne);
        lblTwo = findViewById(R.id.lblTwo);
        lblThree = findViewById(R.id.lblThree);
        lblFour = findViewById(R.id.lblFour);
        AToZGameEntity aToZGameEntity = new AToZGameEntity();
        aToZGameEntity.setItemOne("A");
        aToZGameEntity.setItemTwo("B");
        aToZGameEntity.setItemThree("C");
        aToZGameEntity.setItemFour("");
        aToZGameEntity.setAnsware("ABCD");
        mAToZGameList.add(aToZGameEntity);

        AToZGameEntity aToZGameEntity1 = new AToZGameEntity();
        aToZGameEntity1.setItemOne("E");
        aToZGameEntity1.setItemTwo("F");
        aToZGameEntity1.setItemThree("G");
        aToZGameEntity1.setItemFour("");
        aToZGameEntity1.setAnsware("EFGH");
        mAToZGameList.add(aToZGameEntity1);

        AToZGameEntity aToZGameEntity2 = new AToZGameEntity();
        aToZGameEntity2.setItemOne("H");
        aToZGameEntity2.setItemTwo("I");
        aToZGameEntity2.setItemThree("J");
        aToZGameEntity2.setItemFour("");
        aToZGameEntity2.setAnsware("HIJK");
        mAToZGameList.add(aToZGameEntity2);

        AToZGameEntity aToZGameEntity3 = new AToZGameEntity();
        aToZGameEntity3.setItemOne("L");
        aToZGameEntity3.setItemTwo("M");
        aToZGameEntity3.setItemThree("N");
        aToZGameEntity3.setItemFour("");
        aToZGameEntity3.setAnsware("LMNO");
        mAToZGameList.add(aToZGameEntity3);

        AToZGameEntity aToZGameEntity4 = new AToZGameEntity();
        aToZGameEntity4.setItemOne("P");
        aToZGameEntity4.setItemTwo("Q");
        aToZGameEntity4.setItemThree("R");
        aToZGameEntity4.setItemFour("");
        aToZGameEntity4.setAnsware("PQRS");
        mAToZGameList.add(aToZGameEntity4);

        AToZGameEntity aToZGameEntity5 = new AToZGameEntity();
        aToZGameEntity5.setItemOne("Q");
        aToZGameEntity5.setItemTwo("R");
        aToZGameEntity5.setItemThree("S");
        aToZGameEntity5.setItemFour("");
        aToZGameEntity5.setAnsware("QRST");
        mAToZGameList.add(aToZGameEntity5);


        AToZGameEntity aToZGameEntity6 = new AToZGameEntity();
        aToZGameEntity6.setItemOne("M");
        aToZGameEntity6.setItemTwo("N");
        aToZGameEntity6.setItemThree("O");
        aToZGameEntity6.setItemFour("");
        aToZGameEntity6.setAnsware("MNOP");
        mAToZGameList.add(aToZGameEntity6);

        AToZGameEntity aToZGameEntity7 = new AToZGameEntity();
        aToZGameEntity7.setItemOne("J");
        aToZGameEntity7.setItemTwo("K");
        aToZGameEntity7.setItemThree("L");
        aToZGameEntity7.setItemFour("");
        aToZGameEntity7.setAnsware("JKLM");
        mAToZGameList.add(aToZGameEntity7);

        AToZGameEntity aToZGameEntity8 = new AToZGameEntity();
        aToZGameEntity8.setItemOne("V");
        aToZGameEntity8.setItemTwo("W");
        aToZGameEntity8.setItemThree("X");
        aToZGameEntity8.setItemFour("");
        aToZGameEntity8.setAnsware("VWXY");
        mAToZGameList.add(aToZGameEntity8);

        AToZGameEntity aToZGameEntity9 = new AToZGameEntity();
        aToZGameEntity9.setItemOne("W");
        aToZGameEntity9.setItemTwo("X");
        aToZGameEntity9.setItemThree("Y");
        aToZGameEntity9.setItemFour("");
        aToZGameEntity9.setAnsware("WXYZ");
        mAToZGameList.add(aToZGameEntity9);


    }

    /**
     * Shows the success dialog and plays the clapping sound. It then advances to the next puzzle
     * after 2000 ms, or earlier if OK is pressed. The cancel button closes the activity instead of
     * advancing.
     */
    private void RightAlerDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set content
        dialog.setContentView(R.layout.custom_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only the size changes: full width,
        // with height fitted to the content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The dialog cannot be closed by touching outside it, so it only closes through its
        // buttons or the delayed runnable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txtDialog = dialog.findViewById(R.id.text);
        txtDialog.setText("Great! Your Answer is right.");
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogCancel = dialog.findViewById(R.id.dialogCancel);
        // The clapping player is shared through ApplicationClass and is created on its first use.
        ApplicationClass.getMusicClapping().start();
        // advances automatically after a delay unless a button is pressed first
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Moves to the next puzzle. Once the index passes the last one (index 9 of ten
                // puzzles), the completion dialog opens instead.
                itemCount++;
                if (itemCount < mAToZGameList.size()) {
                    lblOne.setText(mAToZGameList.get(itemCount).getItemOne());
                    lblTwo.setText(mAToZGameList.get(itemCount).getItemTwo());
                    lblThree.setText(mAToZGameList.get(itemCount).getItemThree());
                    lblFour.setText("");
                } else {
                    dialog.dismiss();
                    completeGame();
                }

            }
        }, 2000);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the pending delayed advance, so that one right answer moves itemCount
                // forward only once.
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                itemCount++;
                if (itemCount < mAToZGameList.size()) {
                    lblOne.setText(mAToZGameList.get(itemCount).getItemOne());
                    lblTwo.setText(mAToZGameList.get(itemCount).getItemTwo());
                    lblThree.setText(mAToZGameList.get(itemCount).getItemThree());
                    lblFour.setText("");
                } else {
                    dialog.dismiss();
                    completeGame();
                }

            }
        });
        // if button is clicked, close the custom dialog
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the pending advance as well, so the activity closes without touching
                // itemCount.
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();


    }

    /**
     * Builds a dialog that cannot be cancelled, so the player must choose either to play again or
     * to close the screen.
     */
    private void completeGame() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("Congratulation...");
        builder.setMessage("Great! You have complete Games");
        builder.setCancelable(false);
        builder.setPositiveButton("Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Restarts from the first puzzle. The list itself is kept as it is and is not
                // rebuilt.
                itemCount = 0;
                lblOne.setText(mAToZGameList.get(itemCount).getItemOne());
                lblTwo.setText(mAToZGameList.get(itemCount).getItemTwo());
                lblThree.setText(mAToZGameList.get(itemCount).getItemThree());
                lblFour.setText("");

            }
        });

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * The banner is always created and its ad requested. The saved preference only decides whether
     * the container holding it is visible or gone.
     */
    private void adMobBannerAd() {
        SharePrefrance sharePrefrance = new SharePrefrance(this);
        LinearLayout linearad = findViewById(R.id.adslayout);
        AdView mAdView = new AdView(AbcdGameActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.bannerId));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearad.addView(mAdView);
        if (sharePrefrance.getBannerAdsVisible()) {
            linearad.setVisibility(View.VISIBLE);
        } else {
            linearad.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech on the shared TextToSpeech; getTextToSpeech creates it first if it does
        // not exist yet.
        ApplicationClass.getTextToSpeech().stop();
    }
}
