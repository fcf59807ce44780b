/*
 * Runs a four-problem arithmetic drill screen. The integer extra "Type" in the launching intent
 * picks addition (1), subtraction (2), multiplication (3) or division (4), sets the operator signs
 * and deals four random problems into mAdditionEntities, whose indexes 0 to 3 match the four
 * on-screen sections. Each answer field has a text watcher and a focus listener. The watcher marks
 * the field green, locks it and plays a clap as soon as its number equals the stored answer. The
 * focus listener turns the field red and speaks a message when focus leaves with a wrong number,
 * and clears it when focus returns. When all four entries are completed a dialog appears, and
 * after two seconds (or at once on OK) commanItems resets the fields and the same generator deals
 * a new round, while Cancel closes the screen.
 */
package com.renlalix.yenokidsapp.activity;

import android.annotation.TargetApi;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.model.AdditionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds one round at a time. Every listener reads the round through indexes 0 to 3 of
 * mAdditionEntities, so the list needs exactly four entries whenever an answer field is edited or
 * loses focus.
 */
public class AdditionMultiplicationdublic extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * The four sign views show the operator chosen in onCreate, one per section, and titles shows
     * the operation's name above them.
     */
    private TextView txtSignOne, txtSignTwo, txtSignThree, txtSignFour, titles;
    /**
     * For each section, lblOne shows the first operand and lblTwo the second operand of the list
     * entry at that section's position.
     */
    private TextView section_one_lblOne, section_one_lblTwo, section_two_lblOne, section_two_lblTwo, section_three_lblOne, section_three_lblTwo, section_four_lblOne, section_four_lblTwo;
    /**
     * Answer fields paired by position with the list: section one reads entry 0, section two entry
     * 1, section three entry 2 and section four entry 3.
     */
    private EditText section_one_txtValueAnswer, section_two_txtValueAnswer, section_three_txtValueAnswer, section_four_txtValueAnswer;
    /**
     * Backgrounds tinted once in initilization and reused by all four fields: green for an
     * accepted answer, red for a wrong one after focus leaves, and white for an empty or reset
     * field.
     */
    Drawable mDrawableGreen, mDrawableWhite, mDrawableRed;
    private int countItem;
    /**
     * The current round. Each generator appends four entries, and commanItems empties the list
     * between rounds. Listeners take the operation type from entry 0 and the answer and completed
     * flag from their own index.
     */
    private List<AdditionEntity> mAdditionEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initilization, because findViewById there searches this
        // content view.
        setContentView(R.layout.activity_addtion_new);
        // Runs before any generator or listener, since those use the views and drawables it looks
        // up.
        initilization();
        // The "Type" extra is read again for every check. For types 2 to 4 the "Addition" text set
        // in initilization is overwritten. A type outside 1 to 4 leaves the signs untouched and
        // deals no round.
        if (getIntent().getExtras().getInt("Type") == 1) {
            titles.setText("Addition");
            txtSignOne.setText("+");
            txtSignTwo.setText("+");
            txtSignThree.setText("+");
            txtSignFour.setText("+");
            // The first round is dealt before setListener runs, so the empty-text resets inside
            // the generator reach no watcher this time.
            generateAddition();
        } else if (getIntent().getExtras().getInt("Type") == 2) {
            titles.setText("SubStraction");
            txtSignOne.setText("-");
            txtSignTwo.setText("-");
            txtSignThree.setText("-");
            txtSignFour.setText("-");
            generateSubTraction();
        } else if (getIntent().getExtras().getInt("Type") == 3) {
            titles.setText("Multiplication");
            // The multiplication sign is written as a Unicode escape.
            txtSignOne.setText("\u00D7");
            txtSignTwo.setText("\u00D7");
            txtSignThree.setText("\u00D7");
            txtSignFour.setText("\u00D7");
            generateMultiplication();
        } else if (getIntent().getExtras().getInt("Type") == 4) {
            titles.setText("Division");
            // The division sign is written as a Unicode escape.
            txtSignOne.setText("\u00F7");
            txtSignTwo.setText("\u00F7");
            txtSignThree.setText("\u00F7");
            txtSignFour.setText("\u00F7");
            generateDivision();
        }

        // Listeners are attached only once here and stay in place for every later round the dialog
        // deals.
        setListener();
    }

    /**
     * Gives each of the four answer fields the same pair of listeners, differing only in which
     * field and which list index they use. The text watcher accepts a correct answer the moment it
     * is typed. The focus listener marks a wrong answer when the child leaves the field and wipes
     * it when they come back.
     */
    private void setListener() {
        section_one_txtValueAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") calls made by generators and by
                // the focus listener, and the length check makes those empty edits do nothing. The
                // branch is chosen by the type of entry 0 because all four entries of a round
                // share one type, and the four branches carry out the same steps.
                if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 1)) {
                    // The whole field is parsed on every keystroke, so a multi-digit answer is
                    // compared as it grows. With answer 12, typing "1" gives 1, which does not
                    // match and changes nothing, and typing "2" next gives 12, which is accepted.
                    int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(0).getAnswer()) {
                        // A correct answer gets the green card with white text.
                        section_one_txtValueAnswer.setBackground(mDrawableGreen);
                        section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        // Disabling the field stops further typing and focus. This also means the
                        // focus listener can no longer clear an accepted answer.
                        section_one_txtValueAnswer.setEnabled(false);
                        // This flag is read by the all-four check below and by the same check in
                        // the other three watchers.
                        mAdditionEntities.get(0).setCompleted(true);
                        // The shared clapping player from ApplicationClass is started for every
                        // accepted answer, not only for the last one.
                        ApplicationClass.getMusicClapping().start();
                        // Whichever section is solved last opens the dialog, whatever the order.
                        // For example, if sections one, three and four are already done, solving
                        // section two here makes all four flags true.
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 2)) {
                    int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(0).getAnswer()) {
                        section_one_txtValueAnswer.setBackground(mDrawableGreen);
                        section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_one_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(0).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 3)) {
                    int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(0).getAnswer()) {
                        section_one_txtValueAnswer.setBackground(mDrawableGreen);
                        section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_one_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(0).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 4)) {
                    int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(0).getAnswer()) {
                        section_one_txtValueAnswer.setBackground(mDrawableGreen);
                        section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_one_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(0).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                }
            }
        });
        // Judges the first field only when focus moves. Losing focus checks a typed answer, and
        // gaining focus clears the field for a fresh try.
        section_one_txtValueAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // A correct answer never reaches the red marking. It was already accepted and
                // disabled by the watcher, and on leaving it the comparison below finds it equal.
                if (!hasFocus) {
                    // The trimmed-length test keeps parseInt away from an empty field, so leaving
                    // a blank field shows no mark and says nothing.
                    if ((mAdditionEntities.get(0).getType() == 1) && (section_one_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(0).getAnswer()) {
                            // A wrong answer stays on screen in red with white text until the
                            // child comes back to the field.
                            section_one_txtValueAnswer.setBackground(mDrawableRed);
                            section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            // The spoken message comes from the wrongAnsware string resource, and
                            // speakOut cuts off any message still playing.
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 2) && (section_one_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(0).getAnswer()) {
                            section_one_txtValueAnswer.setBackground(mDrawableRed);
                            section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 3) && (section_one_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(0).getAnswer()) {
                            section_one_txtValueAnswer.setBackground(mDrawableRed);
                            section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 4) && (section_one_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_one_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(0).getAnswer()) {
                            section_one_txtValueAnswer.setBackground(mDrawableRed);
                            section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    }
                } else {
                    // Coming back to the field wipes the old attempt. This setText("") reaches the
                    // watcher with empty text, which does nothing.
                    section_one_txtValueAnswer.setText("");
                    // The white card and gree text undo the red marking left from a wrong attempt.
                    section_one_txtValueAnswer.setBackground(mDrawableWhite);
                    section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
                }
            }
        });

        // Second field: the same acceptance rules as the first, but it compares with and completes
        // entry 1 while still taking the type from entry 0.
        section_two_txtValueAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 1)) {
                    int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                    // Compared with entry 1, the problem shown in section two.
                    if (edxtEnter == mAdditionEntities.get(1).getAnswer()) {
                        section_two_txtValueAnswer.setBackground(mDrawableGreen);
                        section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_two_txtValueAnswer.setEnabled(false);
                        // Sets entry 1's flag; the dialog check below then needs entries 0, 2 and
                        // 3 already set.
                        mAdditionEntities.get(1).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 2)) {
                    int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(1).getAnswer()) {
                        section_two_txtValueAnswer.setBackground(mDrawableGreen);
                        section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_two_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(1).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 3)) {
                    int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(1).getAnswer()) {
                        section_two_txtValueAnswer.setBackground(mDrawableGreen);
                        section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_two_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(1).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 4)) {
                    int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(1).getAnswer()) {
                        section_two_txtValueAnswer.setBackground(mDrawableGreen);
                        section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_two_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(1).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                }
            }
        });
        // Focus handling for the second field, judged against entry 1.
        section_two_txtValueAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if ((mAdditionEntities.get(0).getType() == 1) && (section_two_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                        // With entry 1's answer 9, leaving the field holding "8" turns it red and
                        // speaks the message, while leaving it holding "9" does nothing more.
                        if (edxtEnter != mAdditionEntities.get(1).getAnswer()) {
                            section_two_txtValueAnswer.setBackground(mDrawableRed);
                            section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 2) && (section_two_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(1).getAnswer()) {
                            section_two_txtValueAnswer.setBackground(mDrawableRed);
                            section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 3) && (section_two_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(1).getAnswer()) {
                            section_two_txtValueAnswer.setBackground(mDrawableRed);
                            section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 4) && (section_two_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_two_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(1).getAnswer()) {
                            section_two_txtValueAnswer.setBackground(mDrawableRed);
                            section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    }
                } else {
                    // Clearing on focus gives the child an empty field each time they return to
                    // section two.
                    section_two_txtValueAnswer.setText("");
                    section_two_txtValueAnswer.setBackground(mDrawableWhite);
                    section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
                }
            }
        });

        // Third field: accepted against entry 2, with the type still taken from entry 0.
        section_three_txtValueAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 1)) {
                    int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                    // Compared with entry 2, the problem shown in section three.
                    if (edxtEnter == mAdditionEntities.get(2).getAnswer()) {
                        section_three_txtValueAnswer.setBackground(mDrawableGreen);
                        section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_three_txtValueAnswer.setEnabled(false);
                        // Sets entry 2's flag; the dialog opens here only if entries 0, 1 and 3
                        // were already set.
                        mAdditionEntities.get(2).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 2)) {
                    int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(2).getAnswer()) {
                        section_three_txtValueAnswer.setBackground(mDrawableGreen);
                        section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_three_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(2).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 3)) {
                    int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(2).getAnswer()) {
                        section_three_txtValueAnswer.setBackground(mDrawableGreen);
                        section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_three_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(2).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 4)) {
                    int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(2).getAnswer()) {
                        section_three_txtValueAnswer.setBackground(mDrawableGreen);
                        section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_three_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(2).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                }
            }
        });
        // Focus handling for the third field, judged against entry 2.
        section_three_txtValueAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if ((mAdditionEntities.get(0).getType() == 1) && (section_three_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                        // A non-empty entry different from entry 2's answer turns red and triggers
                        // the spoken message.
                        if (edxtEnter != mAdditionEntities.get(2).getAnswer()) {
                            section_three_txtValueAnswer.setBackground(mDrawableRed);
                            section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 2) && (section_three_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(2).getAnswer()) {
                            section_three_txtValueAnswer.setBackground(mDrawableRed);
                            section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 3) && (section_three_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(2).getAnswer()) {
                            section_three_txtValueAnswer.setBackground(mDrawableRed);
                            section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 4) && (section_three_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_three_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(2).getAnswer()) {
                            section_three_txtValueAnswer.setBackground(mDrawableRed);
                            section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    }
                } else {
                    // Returning to section three clears its text and restores the white card and
                    // gree text.
                    section_three_txtValueAnswer.setText("");
                    section_three_txtValueAnswer.setBackground(mDrawableWhite);
                    section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
                }
            }
        });

        // Fourth field: accepted against entry 3, with the type still taken from entry 0.
        section_four_txtValueAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 1)) {
                    int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                    // Compared with entry 3, the problem shown in section four.
                    if (edxtEnter == mAdditionEntities.get(3).getAnswer()) {
                        section_four_txtValueAnswer.setBackground(mDrawableGreen);
                        section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_four_txtValueAnswer.setEnabled(false);
                        // Sets entry 3's flag; this completes the round only if the other three
                        // sections are already green.
                        mAdditionEntities.get(3).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 2)) {
                    int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(3).getAnswer()) {
                        section_four_txtValueAnswer.setBackground(mDrawableGreen);
                        section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_four_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(3).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 3)) {
                    int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(3).getAnswer()) {
                        section_four_txtValueAnswer.setBackground(mDrawableGreen);
                        section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_four_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(3).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                } else if ((s.length() > 0) && (mAdditionEntities.get(0).getType() == 4)) {
                    int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                    if (edxtEnter == mAdditionEntities.get(3).getAnswer()) {
                        section_four_txtValueAnswer.setBackground(mDrawableGreen);
                        section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                        section_four_txtValueAnswer.setEnabled(false);
                        mAdditionEntities.get(3).setCompleted(true);
                        ApplicationClass.getMusicClapping().start();
                        if (mAdditionEntities.get(0).isCompleted() && mAdditionEntities.get(1).isCompleted() && mAdditionEntities.get(2).isCompleted() && mAdditionEntities.get(3).isCompleted()) {
                            RightAlerDialog();
                        }
                    }
                }
            }
        });
        // Focus handling for the fourth field, judged against entry 3.
        section_four_txtValueAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if ((mAdditionEntities.get(0).getType() == 1) && (section_four_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                        // A non-empty entry different from entry 3's answer turns red and triggers
                        // the spoken message.
                        if (edxtEnter != mAdditionEntities.get(3).getAnswer()) {
                            section_four_txtValueAnswer.setBackground(mDrawableRed);
                            section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 2) && (section_four_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(3).getAnswer()) {
                            section_four_txtValueAnswer.setBackground(mDrawableRed);
                            section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 3) && (section_four_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(3).getAnswer()) {
                            section_four_txtValueAnswer.setBackground(mDrawableRed);
                            section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    } else if ((mAdditionEntities.get(0).getType() == 4) && (section_four_txtValueAnswer.getText().toString().trim().length() > 0)) {
                        int edxtEnter = Integer.parseInt(section_four_txtValueAnswer.getText().toString().trim());
                        if (edxtEnter != mAdditionEntities.get(3).getAnswer()) {
                            section_four_txtValueAnswer.setBackground(mDrawableRed);
                            section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.white));
                            speakOut(getResources().getString(R.string.wrongAnsware));
                        }
                    }
                } else {
                    // Returning to section four clears its text and restores the white card and
                    // gree text.
                    section_four_txtValueAnswer.setText("");
                    section_four_txtValueAnswer.setBackground(mDrawableWhite);
                    section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
                }
            }
        });
    }

    /**
     * Deals four addition problems with both operands from 1 to 15, so every answer lies between 2
     * and 30. For example, 7 and 9 store the answer 16. Entries are appended, so the list has to
     * be empty beforehand: it is at first start, and later commanItems empties it.
     */
    private void generateAddition() {
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            AdditionEntity mAdditionEntity = new AdditionEntity();
            // nextInt(15) returns 0 to 14, and the +1 shifts that to 1 to 15, so zero never
            // appears as an operand.
            int valueOne = random.nextInt(15) + 1;
            int valueTwo = random.nextInt(15) + 1;
            mAdditionEntity.setAnswer(valueOne + valueTwo);
            mAdditionEntity.setValueOne(valueOne);
            mAdditionEntity.setValueTwo(valueTwo);
            // Type 1 is the value the listeners test to pick their addition branch.
            mAdditionEntity.setType(1);
            mAdditionEntities.add(mAdditionEntity);
        }
        // The "" + concatenation turns the int into text. Passing a bare int to setText would be
        // read as a string resource id instead.
        section_one_lblOne.setText("" + mAdditionEntities.get(0).getValueOne());
        section_one_lblTwo.setText("" + mAdditionEntities.get(0).getValueTwo());
        // Empties the answer field. On later rounds this also wipes an answer left from the
        // previous round, and the watcher ignores the empty text.
        section_one_txtValueAnswer.setText("");
        section_two_lblOne.setText("" + mAdditionEntities.get(1).getValueOne());
        section_two_lblTwo.setText("" + mAdditionEntities.get(1).getValueTwo());
        section_two_txtValueAnswer.setText("");
        section_three_lblOne.setText("" + mAdditionEntities.get(2).getValueOne());
        section_three_lblTwo.setText("" + mAdditionEntities.get(2).getValueTwo());
        section_three_txtValueAnswer.setText("");
        section_four_lblOne.setText("" + mAdditionEntities.get(3).getValueOne());
        section_four_lblTwo.setText("" + mAdditionEntities.get(3).getValueTwo());
        section_four_txtValueAnswer.setText("");
    }

    /**
     * Deals four subtraction problems with operands from 1 to 10. The larger operand is always
     * shown first, so the answer lies from 0 to 9 and is never negative.
     */
    private void generateSubTraction() {
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            AdditionEntity mAdditionEntity = new AdditionEntity();
            int valueOne = random.nextInt(10) + 1;
            int valueTwo = random.nextInt(10) + 1;
            // The first operand is already larger, so the problem is kept in drawn order.
            if (valueOne > valueTwo) {
                mAdditionEntity.setAnswer(valueOne - valueTwo);
                mAdditionEntity.setValueOne(valueOne);
                mAdditionEntity.setValueTwo(valueTwo);
            } else if (valueTwo > valueOne) {
                mAdditionEntity.setAnswer(valueTwo - valueOne);
                mAdditionEntity.setValueOne(valueTwo);
                mAdditionEntity.setValueTwo(valueOne);
            } else {
                // Equal draws give a problem such as 6 − 6 with answer 0.
                mAdditionEntity.setAnswer(valueOne - valueTwo);
                mAdditionEntity.setValueOne(valueOne);
                mAdditionEntity.setValueTwo(valueTwo);
            }
            // Type 2 is the value the listeners test to pick their subtraction branch.
            mAdditionEntity.setType(2);
            mAdditionEntities.add(mAdditionEntity);
        }
        // Labels are filled after all four entries exist, so each section shows its own entry's
        // operands in the stored order.
        section_one_lblOne.setText("" + mAdditionEntities.get(0).getValueOne());
        section_one_lblTwo.setText("" + mAdditionEntities.get(0).getValueTwo());
        section_one_txtValueAnswer.setText("");
        section_two_lblOne.setText("" + mAdditionEntities.get(1).getValueOne());
        section_two_lblTwo.setText("" + mAdditionEntities.get(1).getValueTwo());
        section_two_txtValueAnswer.setText("");
        section_three_lblOne.setText("" + mAdditionEntities.get(2).getValueOne());
        section_three_lblTwo.setText("" + mAdditionEntities.get(2).getValueTwo());
        section_three_txtValueAnswer.setText("");
        section_four_lblOne.setText("" + mAdditionEntities.get(3).getValueOne());
        section_four_lblTwo.setText("" + mAdditionEntities.get(3).getValueTwo());
        section_four_txtValueAnswer.setText("");
    }

    /**
     * Deals four multiplication problems with both operands from 1 to 10, so answers lie from 1 to
     * 100. For example, 4 and 7 store 28.
     */
    private void generateMultiplication() {
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            AdditionEntity mAdditionEntity = new AdditionEntity();
            int valueOne = random.nextInt(10) + 1;
            int valueTwo = random.nextInt(10) + 1;
            mAdditionEntity.setAnswer(valueOne * valueTwo);
            mAdditionEntity.setValueOne(valueOne);
            mAdditionEntity.setValueTwo(valueTwo);
            // Type 3 is the value the listeners test to pick their multiplication branch.
            mAdditionEntity.setType(3);
            mAdditionEntities.add(mAdditionEntity);
        }
        // Each section's labels show its entry's two factors, and the answer fields are emptied
        // for the new round.
        section_one_lblOne.setText("" + mAdditionEntities.get(0).getValueOne());
        section_one_lblTwo.setText("" + mAdditionEntities.get(0).getValueTwo());
        section_one_txtValueAnswer.setText("");
        section_two_lblOne.setText("" + mAdditionEntities.get(1).getValueOne());
        section_two_lblTwo.setText("" + mAdditionEntities.get(1).getValueTwo());
        section_two_txtValueAnswer.setText("");
        section_three_lblOne.setText("" + mAdditionEntities.get(2).getValueOne());
        section_three_lblTwo.setText("" + mAdditionEntities.get(2).getValueTwo());
        section_three_txtValueAnswer.setText("");
        section_four_lblOne.setText("" + mAdditionEntities.get(3).getValueOne());
        section_four_lblTwo.setText("" + mAdditionEntities.get(3).getValueTwo());
        section_four_txtValueAnswer.setText("");
    }

    /**
     * Deals four division problems with operands from 1 to 10 whose quotient is a whole number,
     * with the larger operand shown first so answers lie from 1 to 10.
     */
    private void generateDivision() {
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            AdditionEntity mAdditionEntity = new AdditionEntity();
            int valueOne = random.nextInt(10) + 1;
            int valueTwo = random.nextInt(10) + 1;
            // valueTwo is drawn again until the larger operand divides evenly by the smaller, so
            // every answer is a whole number. Example: 10 ÷ 5 expects 2.
            while (Math.max(valueOne, valueTwo) % Math.min(valueOne, valueTwo) != 0) {
                valueTwo = random.nextInt(10) + 1;
            }
            // Integer division loses nothing here, because the loop above guarantees an exact
            // quotient.
            if (valueOne > valueTwo) {
                mAdditionEntity.setAnswer(valueOne / valueTwo);
                mAdditionEntity.setValueOne(valueOne);
                mAdditionEntity.setValueTwo(valueTwo);
            } else if (valueTwo > valueOne) {
                // When the second draw is larger the operands swap places, so 2 and 8 are shown as
                // 8 ÷ 2 with answer 4.
                mAdditionEntity.setAnswer(valueTwo / valueOne);
                mAdditionEntity.setValueOne(valueTwo);
                mAdditionEntity.setValueTwo(valueOne);
            } else {
                // Equal draws give a problem such as 5 ÷ 5 with answer 1.
                mAdditionEntity.setAnswer(valueOne / valueTwo);
                mAdditionEntity.setValueOne(valueOne);
                mAdditionEntity.setValueTwo(valueTwo);
            }
            // Type 4 is the value the listeners test to pick their division branch.
            mAdditionEntity.setType(4);
            mAdditionEntities.add(mAdditionEntity);
        }
        // As in the other generators, labels are filled only after the loop, and the answer fields
        // are emptied.
        section_one_lblOne.setText("" + mAdditionEntities.get(0).getValueOne());
        section_one_lblTwo.setText("" + mAdditionEntities.get(0).getValueTwo());
        section_one_txtValueAnswer.setText("");
        section_two_lblOne.setText("" + mAdditionEntities.get(1).getValueOne());
        section_two_lblTwo.setText("" + mAdditionEntities.get(1).getValueTwo());
        section_two_txtValueAnswer.setText("");
        section_three_lblOne.setText("" + mAdditionEntities.get(2).getValueOne());
        section_three_lblTwo.setText("" + mAdditionEntities.get(2).getValueTwo());
        section_three_txtValueAnswer.setText("");
        section_four_lblOne.setText("" + mAdditionEntities.get(3).getValueOne());
        section_four_lblTwo.setText("" + mAdditionEntities.get(3).getValueTwo());
        section_four_txtValueAnswer.setText("");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initilization() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the device's music stream to the volume in Constance.Volule, which affects the
        // whole device and not only this screen. The 0 flags mean no volume panel or sound is
        // shown while doing so.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        txtSignOne = findViewById(R.id.txtSignOne);
        txtSignTwo = findViewById(R.id.txtSignTwo);
        txtSignThree = findViewById(R.id.txtSignThree);
        txtSignFour = findViewById(R.id.txtSignFour);
        titles = findViewById(R.id.titles);
        // The toolbar gets an empty title of its own; the operation name is shown by the titles
        // view instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titles.setText("Addition");
        setTitle(getString(R.string.addition));
        // getSupportActionBar can return null, so the up-arrow setup is guarded.
        if (getSupportActionBar() != null) {
            // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        section_one_lblOne = findViewById(R.id.section_one_lblOne);
        section_one_lblTwo = findViewById(R.id.section_one_lblTwo);
        section_one_txtValueAnswer = findViewById(R.id.section_one_txtValueAnswer);

        section_two_lblOne = findViewById(R.id.section_two_lblOne);
        section_two_lblTwo = findViewById(R.id.section_two_lblTwo);
        section_two_txtValueAnswer = findViewById(R.id.section_two_txtValueAnswer);

        section_three_lblOne = findViewById(R.id.section_three_lblOne);
        section_three_lblTwo = findViewById(R.id.section_three_lblTwo);
        section_three_txtValueAnswer = findViewById(R.id.section_three_txtValueAnswer);

        section_four_lblOne = findViewById(R.id.section_four_lblOne);
        section_four_lblTwo = findViewById(R.id.section_four_lblTwo);
        section_four_txtValueAnswer = findViewById(R.id.section_four_txtValueAnswer);

        // The green and red backgrounds load the same card drawable and tint it with MULTIPLY, so
        // the card's shape is kept while its colours are multiplied by the chosen colour.
        mDrawableGreen = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableGreen.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.gree), PorterDuff.Mode.MULTIPLY));

        mDrawableRed = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableRed.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY));

        // Multiplying by white leaves every colour unchanged, so the white background shows the
        // grey card exactly as drawn.
        mDrawableWhite = getApplicationContext().getResources().getDrawable(R.drawable.bg_card_grey);
        mDrawableWhite.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, by closing the screen. Every other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Speaks a message through the shared TextToSpeech from ApplicationClass. stop plus
     * QUEUE_FLUSH makes sure only the newest message is heard.
     */
    private void speakOut(String text) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the four-argument speak is used, with no extra parameters and
            // no utterance id.
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            // Older devices use the three-argument speak instead, with no parameter map.
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void RightAlerDialog() {
        final Dialog dialog = new Dialog(AdditionMultiplicationdublic.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Copies the dialog window's current attributes first, so only width and height change
        // when they are applied back.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog spans the full screen width, with height fitted to its content.
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wmlp);
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both buttons are looked up in the dialog's layout; findViewById on the activity would
        // not find them.
        final Button ok = dialog.findViewById(R.id.dialogButtonOK);
        Button cancel = dialog.findViewById(R.id.dialogCancel);
        // This Handler is bound to the thread that creates it. That thread is the one running the
        // text watcher, so the delayed task also runs there and can update the views.
        Handler handler = new Handler();
        // After 2000 ms the dialog closes and a new round is dealt for the same type. commanItems
        // runs first, so the list is empty before the generator appends its four entries.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (getIntent().getExtras().getInt("Type") == 1) {
                    commanItems();
                    generateAddition();
                } else if (getIntent().getExtras().getInt("Type") == 2) {
                    commanItems();
                    generateSubTraction();
                } else if (getIntent().getExtras().getInt("Type") == 3) {
                    commanItems();
                    generateMultiplication();
                } else if (getIntent().getExtras().getInt("Type") == 4) {
                    commanItems();
                    generateDivision();
                }
            }
        }, 2000);
        // OK deals the next round right away using the same type dispatch as the timer.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel the automatic new round so the round is not dealt twice
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                if (getIntent().getExtras().getInt("Type") == 1) {
                    commanItems();
                    generateAddition();
                } else if (getIntent().getExtras().getInt("Type") == 2) {
                    commanItems();
                    generateSubTraction();
                } else if (getIntent().getExtras().getInt("Type") == 3) {
                    commanItems();
                    generateMultiplication();
                } else if (getIntent().getExtras().getInt("Type") == 4) {
                    commanItems();
                    generateDivision();
                }
            }
        });
        // Cancel drops the timer and leaves the screen without starting another round.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing every pending callback keeps the two-second task from dealing a round
                // after the screen has closed.
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                finish();
            }
        });
        // The dialog is shown only after its buttons and timer are wired.
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the screen, and then any speech still playing is
        // stopped.
        super.onBackPressed();
        ApplicationClass.getTextToSpeech().stop();
    }

    /**
     * Resets the screen for a new round. The list is emptied so the next generator's four entries
     * land at indexes 0 to 3. Without this, the list would grow to eight entries and the listeners
     * would keep reading the finished round.
     */
    private void commanItems() {
        mAdditionEntities.clear();
        // Fields accepted in the finished round were disabled by their watchers, so all four are
        // re-enabled.
        section_one_txtValueAnswer.setEnabled(true);
        section_two_txtValueAnswer.setEnabled(true);
        section_three_txtValueAnswer.setEnabled(true);
        section_four_txtValueAnswer.setEnabled(true);
        // White cards and gree text replace any green or red marking. The text itself is emptied
        // afterwards by the generator.
        section_one_txtValueAnswer.setBackground(mDrawableWhite);
        section_two_txtValueAnswer.setBackground(mDrawableWhite);
        section_three_txtValueAnswer.setBackground(mDrawableWhite);
        section_four_txtValueAnswer.setBackground(mDrawableWhite);
        section_one_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
        section_two_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
        section_three_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
        section_four_txtValueAnswer.setTextColor(getResources().getColor(R.color.gree));
    }
}
