/*
 * Runs a four-card memory round: setGame draws two faces with different resource ids, writes each
 * into dynamic twice, shuffles the array and sets the picture images, so card k shows
 * dynamic[k-1]. Each card's click listener starts a flip and, one second later, if that card's
 * picture is up, compares it with the first other card whose picture is up and which is still
 * enabled. A match disables both cards, while a mismatch plays the wrong sound and flips both
 * back. When all four cards are disabled, rightAnswerDialog turns them back and re-enables them,
 * and after two seconds it deals a new round and closes its dialog.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.AnimationFactory;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import java.util.Random;

/**
 * Each flipper's enabled flag is the game state: enabled means still in play and disabled means
 * matched; no separate score or selection field is kept.
 */
public class PuzzleScreen extends AppCompatActivity {

    /**
     * Cards in board order; in every comparison, flipper k is paired with dynamic[k-1] and with
     * the picture view vkflip2.
     */
    ViewFlipper viewFlipper1,viewFlipper2,viewFlipper3,viewFlipper4;
    /**
     * Picture sides of the four cards; the listeners count a card as turned up only when its
     * picture view reports VISIBLE.
     */
    private ImageView v1flip2,v2flip2,v3flip2,v4flip2;

    private TextView titles;
    Toolbar toolbar;

    /**
     * Pool of 15 faces a round can use; faces are compared by resource id, so only the int values
     * matter.
     */
    private int CardImages[] = {R.drawable.ic_002_snack,R.drawable.ic_029_apple,R.drawable.ic_flower,R.drawable.ic_021_kite,R.drawable.ic_026_dog,R.drawable.ic_cake, R.drawable.ic_car, R.drawable.ic_trophy,R.drawable.icecream,R.drawable.ic_024_elephant,R.drawable.ic_003_balloons,R.drawable.ic_004_aquarium,R.drawable.ic_005_ice_cream,R.drawable.ic_006_ice_cream_corn,R.drawable.ic_007_burger};

    /**
     * Faces of the current round by card index; setGame overwrites all four entries each round in
     * the pattern a, a, b, b before shuffling, so each face appears exactly twice.
     */
    private int dynamic[] = {R.drawable.beach,R.drawable.beachball,R.drawable.beach,R.drawable.beachball};

    /**
     * The banner, the round-end dialog and the timer that deals the next round; onDestroy ends
     * them with the screen.
     */
    private AdView adView;
    private Dialog dialog;
    private Handler handler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_screen);

        viewFlipper1 = findViewById(R.id.viewFlipper1);
        viewFlipper2 = findViewById(R.id.viewFlipper2);
        viewFlipper3 = findViewById(R.id.viewFlipper3);
        viewFlipper4 = findViewById(R.id.viewFlipper4);

        v1flip2 = findViewById(R.id.v1flip2);
        v2flip2 = findViewById(R.id.v2flip2);
        v3flip2 = findViewById(R.id.v3flip2);
        v4flip2 = findViewById(R.id.v4flip2);

        toolbar = findViewById(R.id.toolbar);

        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.puzzle));

        // The toolbar's own title is blanked so the screen name appears only in the titles
        // TextView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The toolbar's navigation icon just finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setGame must run after the four picture views are found, because shuffle sets their
        // images; it deals the first round before any tap.
        setGame();

        adMobBannerAd();

        // The four listeners share one pattern and differ only in which card was tapped, so a
        // change to the matching rules has to be made in all four.
        viewFlipper1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same call turns a card face up and face down; which way it goes depends on
                // the side currently showing.
                AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);

                // A new local Handler is made for each tap; these delayed checks are not kept in
                // the handler field, so onDestroy does not remove them.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The check runs one second after the tap; if this card's picture is not
                        // VISIBLE then, as after tapping a card that was already up, nothing is
                        // compared and no sound plays.
                        if (v1flip2.getVisibility() == View.VISIBLE){

                            // Partners are tried in card order and only the first one that is both
                            // up and enabled is compared; the enabled test skips matched cards,
                            // whose pictures stay up.
                            if (v2flip2.getVisibility() == View.VISIBLE && viewFlipper2.isEnabled()){

                                // Faces are compared as drawable ids. Example: with dynamic =
                                // {apple, kite, apple, kite}, card 1 against card 2 fails here,
                                // while card 1 against card 3 would match.
                                if (dynamic[0] == dynamic[1]){

                                    // Disabling both locks the pair: a disabled view no longer
                                    // passes taps to its click listener, and the other checks skip
                                    // it.
                                    viewFlipper1.setEnabled(false);
                                    viewFlipper2.setEnabled(false);

                                }else {
                                    // Wrong pair: both cards are turned back and stay enabled for
                                    // another try.
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper1.setEnabled(true);
                                    viewFlipper2.setEnabled(true);
                                }


                            }else if (v3flip2.getVisibility() == View.VISIBLE && viewFlipper3.isEnabled()){

                                if (dynamic[0] == dynamic[2]){

                                    viewFlipper1.setEnabled(false);
                                    viewFlipper3.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper1.setEnabled(true);
                                    viewFlipper3.setEnabled(true);
                                }

                            }else if (v4flip2.getVisibility() == View.VISIBLE && viewFlipper4.isEnabled()){

                                if (dynamic[0] == dynamic[3]){

                                    viewFlipper1.setEnabled(false);
                                    viewFlipper4.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper1.setEnabled(true);
                                    viewFlipper4.setEnabled(true);
                                }

                            }

                            // This test runs after every face-up check, so the dialog opens on the
                            // tap that locks the last pair; with two pairs, that is the second
                            // match.
                            if(!viewFlipper1.isEnabled() && !viewFlipper2.isEnabled() && !viewFlipper3.isEnabled() && !viewFlipper4.isEnabled()) {
                                rightAnswerDialog();
                            }
                        }

                    }
                },1000);

            }
        });

        // Same as card 1's listener, with card 2 as the tapped card; partners are tried in the
        // order 1, 3, 4.
        viewFlipper2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (v2flip2.getVisibility() == View.VISIBLE){

                            if (v1flip2.getVisibility() == View.VISIBLE && viewFlipper1.isEnabled()){

                                if (dynamic[1] == dynamic[0]){

                                    viewFlipper2.setEnabled(false);
                                    viewFlipper1.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper2.setEnabled(true);
                                    viewFlipper1.setEnabled(true);
                                }


                            }else if (v3flip2.getVisibility() == View.VISIBLE && viewFlipper3.isEnabled()){

                                if (dynamic[1] == dynamic[2]){

                                    viewFlipper2.setEnabled(false);
                                    viewFlipper3.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper2.setEnabled(true);
                                    viewFlipper3.setEnabled(true);
                                }

                            }else if (v4flip2.getVisibility() == View.VISIBLE && viewFlipper4.isEnabled()){

                                if (dynamic[1] == dynamic[3]){

                                    viewFlipper2.setEnabled(false);
                                    viewFlipper4.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper2.setEnabled(true);
                                    viewFlipper4.setEnabled(true);
                                }

                            }


                            if(!viewFlipper1.isEnabled() && !viewFlipper2.isEnabled() && !viewFlipper3.isEnabled() && !viewFlipper4.isEnabled()) {
                                rightAnswerDialog();
                            }
                        }

                    }
                },1000);
            }
        });

        // Card 3's listener; partners are tried in the order 1, 2, 4.
        viewFlipper3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (v3flip2.getVisibility() == View.VISIBLE){

                            if (v1flip2.getVisibility() == View.VISIBLE && viewFlipper1.isEnabled()){

                                if (dynamic[2] == dynamic[0]){

                                    viewFlipper3.setEnabled(false);
                                    viewFlipper1.setEnabled(false);
                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper3.setEnabled(true);
                                    viewFlipper1.setEnabled(true);
                                }


                            }else if (v2flip2.getVisibility() == View.VISIBLE && viewFlipper2.isEnabled()){

                                if (dynamic[2] == dynamic[1]){

                                    viewFlipper3.setEnabled(false);
                                    viewFlipper2.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper3.setEnabled(true);
                                    viewFlipper2.setEnabled(true);
                                }

                            }else if (v4flip2.getVisibility() == View.VISIBLE && viewFlipper4.isEnabled()){

                                if (dynamic[2] == dynamic[3]){

                                    viewFlipper3.setEnabled(false);
                                    viewFlipper4.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper3.setEnabled(true);
                                    viewFlipper4.setEnabled(true);
                                }

                            }

                            if(!viewFlipper1.isEnabled() && !viewFlipper2.isEnabled() && !viewFlipper3.isEnabled() && !viewFlipper4.isEnabled()) {
                                rightAnswerDialog();
                            }

                        }

                    }
                },1000);
            }
        });

        // Card 4's listener; partners are tried in the order 1, 2, 3.
        viewFlipper4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (v4flip2.getVisibility() == View.VISIBLE){

                            if (v1flip2.getVisibility() == View.VISIBLE && viewFlipper1.isEnabled()){

                                if (dynamic[3] == dynamic[0]){

                                    viewFlipper4.setEnabled(false);
                                    viewFlipper1.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper4.setEnabled(true);
                                    viewFlipper1.setEnabled(true);
                                }


                            }else if (v2flip2.getVisibility() == View.VISIBLE && viewFlipper2.isEnabled()){

                                if (dynamic[3] == dynamic[1]){

                                    viewFlipper4.setEnabled(false);
                                    viewFlipper2.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper4.setEnabled(true);
                                    viewFlipper2.setEnabled(true);
                                }

                            }else if (v3flip2.getVisibility() == View.VISIBLE && viewFlipper3.isEnabled()){

                                if (dynamic[3] == dynamic[2]){

                                    viewFlipper4.setEnabled(false);
                                    viewFlipper3.setEnabled(false);

                                }else {
                                    ApplicationClass.getMusicWrong().start();

                                    AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);
                                    AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);

                                    viewFlipper4.setEnabled(true);
                                    viewFlipper3.setEnabled(true);
                                }

                            }

                            // As in the other listeners, the round ends only once all four
                            // flippers are disabled.
                            if(!viewFlipper1.isEnabled() && !viewFlipper2.isEnabled() && !viewFlipper3.isEnabled() && !viewFlipper4.isEnabled()) {
                                rightAnswerDialog();
                            }
                        }

                    }
                },1000);
            }
        });

    }

    /**
     * For each i from 0 to n-1, swaps position i with a position drawn from 0 to n-i-1, then shows
     * the result. Trace for n = 4 on {a, a, b, b}: i=0 draws from 0..3, i=1 from 0..2, i=2 from
     * 0..1, and i=3 always swaps positions 0 and 3. n must not exceed source.length, and n = 0
     * skips the loop.
     */
    public void shuffle(int[] source,int n) {
        Random rng = new Random();
        for(int i=0;i<n;i++) {
            // n - i is at least 1 inside the loop, which nextInt needs because it rejects a bound
            // of zero.
            int change = rng.nextInt(n-i);
            int temp = source[change];
            source[change] = source[i];
            source[i] = temp;
        }


        // The images are read from the field dynamic, which setGame passes as source; each picture
        // view vk gets dynamic[k-1], the same index the listeners compare.
        v1flip2.setImageResource(dynamic[0]);
        v2flip2.setImageResource(dynamic[1]);
        v3flip2.setImageResource(dynamic[2]);
        v4flip2.setImageResource(dynamic[3]);

    }

    /**
     * Deals a round: two faces with different ids, each written to two cards, then shuffled and
     * shown. It is called from onCreate and from the round-end timer.
     */
    private void setGame() {

        Random random = new Random();

        int rand1 = random.nextInt(CardImages.length);
        int rand2 = random.nextInt(CardImages.length);

        // Comparison is by value, so drawing the same index twice (for example rand1 = rand2 = 4)
        // goes to the else branch.
        if (CardImages[rand1] != CardImages[rand2]){

            dynamic[0] = CardImages[rand1];
            dynamic[1] = CardImages[rand1];
            dynamic[2] = CardImages[rand2];
            dynamic[3] = CardImages[rand2];

        }else {

            // The second face is drawn again until it differs from the first.
            int rand3 = random.nextInt(CardImages.length);
            // Ends on the first draw whose value differs; because the 15 entries name different
            // drawables, each draw has 14 chances in 15 of ending the loop.
            while (CardImages[rand3] == CardImages[rand1]) {
                rand3 = random.nextInt(CardImages.length);
            }


            dynamic[0] = CardImages[rand1];
            dynamic[1] = CardImages[rand1];
            dynamic[2] = CardImages[rand3];
            dynamic[3] = CardImages[rand3];


        }

        // The fixed count 4 matches the four cards and the length of dynamic.
        shuffle(dynamic, 4);
    }

    /**
     * The banner is always created, loaded and added; the stored preference only decides whether
     * its container is shown or GONE.
     */
    private void adMobBannerAd() {

        SharePrefrance prefrance = new SharePrefrance(this);

        LinearLayout admobLayout = findViewById(R.id.adslayout);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.bannerId));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        admobLayout.addView(adView);

        if (prefrance.getBannerAdsVisible()) {
            admobLayout.setVisibility(View.VISIBLE);
        } else {
            admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a round: it shows a dialog and plays a clapping sound, turns every card back, makes all
     * cards playable again, and deals the next round after two seconds.
     */
    private void rightAnswerDialog(){

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_puzzl_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The dialog window's current attributes are copied first so that only width and height
        // change; the content spans the screen width and wraps its height.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Touches outside do not close the dialog; the delayed runnable below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.text);
        text.setText("Great! Your Answer is right.");

        Button btn1 = dialog.findViewById(R.id.dialogButtonOK);
        Button btn2 = dialog.findViewById(R.id.dialogCancel);

        ApplicationClass.getMusicClapping().start();

        // All four cards are turned over, since every card is face up once the last pair locks.
        AnimationFactory.flipTransition(viewFlipper1, AnimationFactory.FlipDirection.LEFT_RIGHT);
        AnimationFactory.flipTransition(viewFlipper2, AnimationFactory.FlipDirection.LEFT_RIGHT);
        AnimationFactory.flipTransition(viewFlipper3, AnimationFactory.FlipDirection.LEFT_RIGHT);
        AnimationFactory.flipTransition(viewFlipper4, AnimationFactory.FlipDirection.LEFT_RIGHT);

        // Re-enabling clears the matched state, so the all-disabled test is false again and the
        // next round's taps reach the listeners.
        viewFlipper1.setEnabled(true);
        viewFlipper2.setEnabled(true);
        viewFlipper3.setEnabled(true);
        viewFlipper4.setEnabled(true);


        // Kept in the field so that onDestroy can cancel this pending deal.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The new faces are set two seconds after the cards start turning back, and then
                // the dialog closes.
                setGame();
                dialog.dismiss();
            }
        },2000);

        // The dialog is shown right away; the runnable queued above closes it.
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending round-end deal so that setGame and dismiss do not run after the
        // screen is gone; handler stays null until the first round ends.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // adView is assigned in onCreate through adMobBannerAd, so it is set here once onCreate
        // has finished.
        adView.destroy();
        super.onDestroy();
    }

}
