/*
 * Runs a ten-question multiple-choice arithmetic quiz for one operation, chosen by the integer
 * "Type" extra of the launching intent. onCreate binds the views, then one generator fills
 * mAdditionEntities with ten questions and shows the first one. A tap on any of the four option
 * labels compares that option with the stored answer. A wrong tap turns the label red and speaks a
 * message, leaving the question in place. A right tap turns it green, plays clapping and opens a
 * dialog that advances through NextQuestion after two seconds or on OK, using the shared countItem
 * index.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.model.AdditionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Only one question is on screen at a time; the list holds every question for the session and
 * countItem points at the shown one.
 */
public class AdditionMultiplication extends AppCompatActivity {
    Toolbar toolbar;
    private TextView txtSign,titles;
    private TextView txtValueOne;
    private TextView txtValueTwo;
    private TextView lblOne;
    private TextView lblTwo;
    private TextView lblThree;
    private TextView lblFour;
    /**
     * Three tinted copies of one card background: green marks a right tap, red a wrong tap and
     * white is the neutral state. All are set up in initilization before any listener can use
     * them.
     */
    Drawable mDrawableGreen;
    Drawable mDrawableRed;
    Drawable mDrawableWhite;

    private EditText txtAnsware;
    /**
     * Filled once by whichever generator onCreate picks, always with ten entries, and only read
     * after that.
     */
    private List<AdditionEntity> mAdditionEntities = new ArrayList<>();
    /**
     * Index of the question on screen. It starts at 0, is advanced by NextQuestion and wraps back
     * to 0 after the last entry.
     */
    private int countItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzel);

        // Must come before the type dispatch, because every generator writes into the text views
        // this call looks up.
        initilization();

        // Values 1 to 4 pick addition, subtraction, multiplication or division. Each branch sets
        // the heading and sign before generating, so the first question appears with the right
        // operator. Any other value matches no branch, so no question is built and the heading set
        // in initilization stays.
        if (getIntent().getExtras().getInt("Type") == 1) {
            titles.setText("Addition");
            txtSign.setText("+");
            generateAddition();
        } else if (getIntent().getExtras().getInt("Type") == 2) {
            titles.setText("SubStraction");
            txtSign.setText("-");
            generateSubTraction();
        } else if (getIntent().getExtras().getInt("Type") == 3) {
            titles.setText("Multiplication");
            txtSign.setText("X");
            generateMultiplication();
        } else if (getIntent().getExtras().getInt("Type") == 4) {
            txtSign.setText("÷");
            titles.setText("Division");
            generateDivision();
        }

        // Each of the four option listeners follows the same pattern and differs only in which
        // option getter it reads and which label it colours. The tapped label always gets white
        // text on green or red, and the other three are reset to black on white, so the colours
        // from an earlier tap are cleared.
        lblOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options and the answer are plain ints, so == compares the values. The question
                // is taken from countItem at the moment of the tap, not from when the listener was
                // attached.
                if (mAdditionEntities.get(countItem).getOptionOne() == mAdditionEntities.get(countItem).getAnswer()) {
                    lblOne.setBackground(mDrawableGreen);
                    lblTwo.setBackground(mDrawableWhite);
                    lblThree.setBackground(mDrawableWhite);
                    lblFour.setBackground(mDrawableWhite);

                    lblOne.setTextColor(getResources().getColor(R.color.white));
                    lblTwo.setTextColor(getResources().getColor(R.color.black));
                    lblThree.setTextColor(getResources().getColor(R.color.black));
                    lblFour.setTextColor(getResources().getColor(R.color.black));

                    // The clapping sound starts before the dialog opens. The dialog then moves on
                    // to the next question, so a right tap never leaves the same question on
                    // screen.
                    ApplicationClass.getMusicClapping().start();
                    RightAlerDialog();
                } else {
                    // A wrong tap keeps countItem unchanged, so the child can try the other labels
                    // on the same question.
                    speakOut(getResources().getString(R.string.wrongAnsware));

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

        // Same check as the first label, against option two.
        lblTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdditionEntities.get(countItem).getOptionTwo() == mAdditionEntities.get(countItem).getAnswer()) {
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
                    speakOut(getResources().getString(R.string.wrongAnsware));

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

        // Same check as the first label, against option three.
        lblThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdditionEntities.get(countItem).getOptionThree() == mAdditionEntities.get(countItem).getAnswer()) {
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
                    speakOut(getResources().getString(R.string.wrongAnsware));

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

        // Same check as the first label, against option four.
        lblFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdditionEntities.get(countItem).getOptionFour() == mAdditionEntities.get(countItem).getAnswer()) {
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
                    speakOut(getResources().getString(R.string.wrongAnsware));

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
    }

    /**
     * Builds ten addition questions, each with one correct option and three random wrong ones. It
     * then shows question countItem, which is still 0 at this point.
     */
    private void generateAddition() {
        Random mRandom = new Random();
        // One generator picks the slot for the answer and the other draws the operands and the
        // wrong values.
        Random mRnadomPosition = new Random();

        for (int i = 0; i < 10; i++) {
            AdditionEntity mEntity = new AdditionEntity();

            // Both operands fall in 1..15, so the sum is 2..30. For example, 9 + 8 gives 17.
            int Value1 = mRandom.nextInt(15) + 1;
            int Value2 = mRandom.nextInt(15) + 1;
            int Ans = Value1 + Value2;

            mEntity.setAnswer(Ans);
            mEntity.setValueOne(Value1);
            mEntity.setValueTwo(Value2);

            // Slot 1 to 4 that receives the correct answer.
            int ansPosition = mRnadomPosition.nextInt(4) + 1;
            // Wrong values are drawn from 1..15 only. When the sum is above 15, as with 17, none
            // of them can equal it.
            int w1 = mRandom.nextInt(15) + 1;
            int w2 = mRandom.nextInt(15) + 1;
            int w3 = mRandom.nextInt(15) + 1;
            int w4 = mRandom.nextInt(15) + 1;

            // A wrong value equal to the answer is drawn once more. For example, with 6 + 4 = 10
            // and w1 = 10, w1 is replaced by a fresh draw.
            if (Ans == w1) {
                w1 = mRandom.nextInt(15) + 1;
            }
            if (Ans == w2) {
                w2 = mRandom.nextInt(15) + 1;
            }
            if (Ans == w3) {
                w3 = mRandom.nextInt(15) + 1;
            }
            if (Ans == w4) {
                w4 = mRandom.nextInt(15) + 1;
            }
            // The answer goes into the chosen slot and the wrong values with matching numbers fill
            // the other three. For example, with ansPosition 3 the options are w1, w2, Ans, w4,
            // and w3 is discarded.
            if (ansPosition == 1) {
                mEntity.setOptionOne(Ans);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 2) {
                mEntity.setOptionTwo(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 3) {
                mEntity.setOptionThree(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 4) {
                mEntity.setOptionFour(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
            }

            // The type code matches the "Type" extra value that selects this generator.
            mEntity.setType(1);
            mAdditionEntities.add(mEntity);
        }

        // Shows the first question. The numbers are joined to "" so that setText gets text, not an
        // int that would be read as a resource id.
        txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
        txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
        lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
        lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
        lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
        lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
    }
    /**
     * Builds ten subtraction questions in the same layout as generateAddition.
     */
    private void generateSubTraction() {
        Random mRandom = new Random();
        Random mRnadomPosition = new Random();

        for (int i = 0; i < 10; i++) {
            AdditionEntity mEntity = new AdditionEntity();

            // The minuend is 10..25 and the subtrahend 1..10, so the answer is 0..24 and never
            // negative. For example, 12 - 7 gives 5.
            int Value1 = mRandom.nextInt(16) + 10;
            int Value2 = mRandom.nextInt(10) + 1;
            int Ans = Value1 - Value2;

            mEntity.setAnswer(Ans);
            mEntity.setValueOne(Value1);
            mEntity.setValueTwo(Value2);

            int ansPosition = mRnadomPosition.nextInt(4) + 1;
            // Wrong values are 1..25 and are not compared with the answer here.
            int w1 = mRandom.nextInt(25) + 1;
            int w2 = mRandom.nextInt(25) + 1;
            int w3 = mRandom.nextInt(25) + 1;
            int w4 = mRandom.nextInt(25) + 1;

            if (ansPosition == 1) {
                mEntity.setOptionOne(Ans);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 2) {
                mEntity.setOptionTwo(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 3) {
                mEntity.setOptionThree(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 4) {
                mEntity.setOptionFour(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
            }

            mEntity.setType(2);
            mAdditionEntities.add(mEntity);
        }

        txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
        txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
        lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
        lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
        lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
        lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
    }
    /**
     * Builds ten multiplication questions in the same layout as generateAddition.
     */
    private void generateMultiplication() {
        Random mRandom = new Random();
        Random mRnadomPosition = new Random();

        for (int i = 0; i < 10; i++) {
            AdditionEntity mEntity = new AdditionEntity();

            // Both factors are 1..15, so the product is 1..225. For example, 7 × 8 gives 56.
            int Value1 = mRandom.nextInt(15) + 1;
            int Value2 = mRandom.nextInt(15) + 1;
            int Ans = Value1 * Value2;

            mEntity.setAnswer(Ans);
            mEntity.setValueOne(Value1);
            mEntity.setValueTwo(Value2);

            int ansPosition = mRnadomPosition.nextInt(4) + 1;

            // Wrong options are products of two numbers 1..15 as well, so the answer does not
            // stand out by its size.
            int w1 = (mRandom.nextInt(15) + 1) * (mRandom.nextInt(15) + 1);
            int w2 = (mRandom.nextInt(15) + 1) * (mRandom.nextInt(15) + 1);
            int w3 = (mRandom.nextInt(15) + 1) * (mRandom.nextInt(15) + 1);
            int w4 = (mRandom.nextInt(15) + 1) * (mRandom.nextInt(15) + 1);

            if (ansPosition == 1) {
                mEntity.setOptionOne(Ans);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 2) {
                mEntity.setOptionTwo(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 3) {
                mEntity.setOptionThree(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 4) {
                mEntity.setOptionFour(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
            }

            mEntity.setType(3);
            mAdditionEntities.add(mEntity);
        }

        txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
        txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
        lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
        lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
        lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
        lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
    }
    /**
     * Builds ten division questions with dividend 10..20 and a divisor 1..19 that divides it.
     */
    private void generateDivision() {
        Random mRandom = new Random();
        Random mRnadomPosition = new Random();

        for (int i = 0; i < 10; i++) {
            AdditionEntity mEntity = new AdditionEntity();

            // The dividend is 10..20 and the first divisor is 1..19.
            int Value1 = mRandom.nextInt(11) + 10;
            int Value2 = mRandom.nextInt(19) + 1;
            // The divisor is drawn again until the division comes out even, for example 15 / 5 =
            // 3. The answer range is therefore 1..20.
            while (Value1 % Value2 != 0) {
                Value2 = mRandom.nextInt(19) + 1;
            }
            // After the loop the division is exact, so integer division loses nothing. For
            // example, with 14 the loop may draw 4 (14 % 4 = 2) and then 7, giving 2. The loop
            // always ends, because a divisor of 1 divides every dividend.
            int Ans = Value1 / Value2;

            mEntity.setAnswer(Ans);
            mEntity.setValueOne(Value1);
            mEntity.setValueTwo(Value2);

            int ansPosition = mRnadomPosition.nextInt(4) + 1;

            // Wrong values are 1..25 and are not compared with the answer.
            int w1 = mRandom.nextInt(25) + 1;
            int w2 = mRandom.nextInt(25) + 1;
            int w3 = mRandom.nextInt(25) + 1;
            int w4 = mRandom.nextInt(25) + 1;

            if (ansPosition == 1) {
                mEntity.setOptionOne(Ans);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 2) {
                mEntity.setOptionTwo(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionThree(w3);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 3) {
                mEntity.setOptionThree(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionFour(w4);
            } else if (ansPosition == 4) {
                mEntity.setOptionFour(Ans);
                mEntity.setOptionOne(w1);
                mEntity.setOptionTwo(w2);
                mEntity.setOptionThree(w3);
            }

            mEntity.setType(4);
            mAdditionEntities.add(mEntity);
        }

        txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
        txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
        lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
        lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
        lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
        lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
    }

    /**
     * Sets the media volume, looks up every view, installs the toolbar and prepares the three
     * tinted backgrounds.
     */
    private void initilization() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream, the one the clapping and speech are expected to use, to the level
        // in Constance.Volule. Flags 0 shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        txtSign = findViewById(R.id.txtSign);
        txtValueOne = findViewById(R.id.txtValueOne);
        txtValueTwo = findViewById(R.id.txtValueTwo);
        lblOne = findViewById(R.id.lblOne);
        lblTwo = findViewById(R.id.lblTwo);
        lblThree = findViewById(R.id.lblThree);
        lblFour = findViewById(R.id.lblFour);
        txtAnsware = findViewById(R.id.txtAnsware);
        titles = findViewById(R.id.titles);

        // The toolbar's own title is cleared, so the heading text comes from the titles view,
        // which onCreate overwrites for each type.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titles.setText("Addition");
        setTitle(getString(R.string.addition));
        // The up arrow is enabled only when an action bar exists. Its tap is handled in
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Each drawable comes from its own getDrawable call and gets a MULTIPLY filter, which
        // tints the same card shape. White leaves the original colours unchanged, so it serves as
        // the neutral state.
        mDrawableGreen = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableGreen.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.gree), PorterDuff.Mode.MULTIPLY));

        mDrawableRed = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableRed.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY));

        mDrawableWhite = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableWhite.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));
    }

    /**
     * The toolbar's up arrow closes the quiz. Other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Speaks a message with the text-to-speech engine held by ApplicationClass, replacing anything
     * already being spoken.
     */
    private void speakOut(String message) {
        // Stopping first and using QUEUE_FLUSH means quick repeated wrong taps do not queue up
        // repeated messages.
        ApplicationClass.getTextToSpeech().stop();
        // API 21 and above use the overload with an utterance id, and older versions use the one
        // with a parameter map. Both pass null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ApplicationClass.getTextToSpeech().speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            ApplicationClass.getTextToSpeech().speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Shows the success dialog and moves to the next question after 2000 ms, or at once if OK is
     * pressed. Cancel leaves the activity instead.
     */
    private void RightAlerDialog() {
        final Dialog dialog = new Dialog(AdditionMultiplication.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Tapping outside the dialog does not close it, so the runnable or a button is what moves
        // on.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the shape of the custom layout show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialogCancel);

        // The Handler and runnable are final locals so both button listeners can remove the same
        // posted callback.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {

            public void run() {
                dialog.dismiss();
                NextQuestion();
            }
        };
        // Starts the automatic advance. Without the removeCallbacks in the listeners, a button
        // press followed by this timer would call NextQuestion twice.
        handler.postDelayed(runnable, 2000);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel the automatic advance so the question is not skipped twice
                handler.removeCallbacks(runnable);
                dialog.dismiss();
                NextQuestion();
            }
        });

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the automatic advance and leaves the quiz screen altogether.
                handler.removeCallbacks(runnable);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Resets all four labels to black on white, then shows the entry after countItem. After the
     * last entry it starts again from the first.
     */
    private void NextQuestion() {
        lblOne.setBackground(mDrawableWhite);
        lblTwo.setBackground(mDrawableWhite);
        lblThree.setBackground(mDrawableWhite);
        lblFour.setBackground(mDrawableWhite);

        lblOne.setTextColor(getResources().getColor(R.color.black));
        lblTwo.setTextColor(getResources().getColor(R.color.black));
        lblThree.setTextColor(getResources().getColor(R.color.black));
        lblFour.setTextColor(getResources().getColor(R.color.black));
        // With an empty list no question exists to show, so a toast is shown instead.
        if (mAdditionEntities.size() != 0) {
            // For example, from countItem 9 with ten entries, the index becomes 10, which is not
            // below the size, so the else branch sets it back to 0.
            countItem = countItem + 1;
            if (countItem < mAdditionEntities.size()) {
                txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
                txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
                lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
                lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
                lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
                lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
            } else {
                // Wrapping reuses the same ten questions. No new set is generated.
                countItem = 0;
                txtValueOne.setText("" + mAdditionEntities.get(countItem).getValueOne());
                txtValueTwo.setText("" + mAdditionEntities.get(countItem).getValueTwo());
                lblOne.setText("" + mAdditionEntities.get(countItem).getOptionOne());
                lblTwo.setText("" + mAdditionEntities.get(countItem).getOptionTwo());
                lblThree.setText("" + mAdditionEntities.get(countItem).getOptionThree());
                lblFour.setText("" + mAdditionEntities.get(countItem).getOptionFour());
            }
        } else {
            Toast.makeText(getApplicationContext(), "Someting wan't wrong.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, speech is stopped so a message still playing does not
        // continue after the quiz screen closes.
        super.onBackPressed();
        ApplicationClass.getTextToSpeech().stop();
    }
}
