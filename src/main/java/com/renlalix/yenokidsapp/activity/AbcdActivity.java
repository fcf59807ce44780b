/*
 * Pages through the alphabet in a ViewPager, one letter per page, and speaks each letter's capital
 * when its page is selected. laodArray fills homeList from AlphabetsItem and sets up the toolbar.
 * initview then sets the music volume and attaches the adapter built over that list, and
 * setLitionar hooks up paging and navigation. The order matters because each step uses what the
 * one before it created, and every way of leaving the screen stops the shared text-to-speech
 * engine.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AtoZViewPagerAdapter;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.model.AtoZEntityNormal;

import java.util.ArrayList;
import java.util.List;

public class AbcdActivity extends AppCompatActivity {
    /**
     * One entry per alphabet letter, holding the capital and lowercased forms and a pressed flag
     * that is set when its page is shown.
     */
    List<AtoZEntityNormal> homeList = new ArrayList<>();
    private ImageButton imgPrevious, imgNext;
    private ImageButton imgEraser, imgPencil;
    private TextView titles;
    private AudioManager audioManager;
    ViewPager mViewPager;
    AtoZViewPagerAdapter myAdapter;
    Toolbar toolbar;
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets);
        laodArray();
        initview();
        setLitionar();
    }

    private void setLitionar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.getTextToSpeech().stop();
                AbcdActivity.this.finish();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the letter as pressed and refreshes the adapter before speaking it; the
                // flag is never cleared here, so visited pages stay marked.
                homeList.get(position).setPress(true);
                myAdapter.notifyDataSetChanged();
                speakOut(homeList.get(position).getAtoZCapital());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next and Previous step one page either way with a smooth scroll, which in turn
                // triggers onPageSelected and the speech.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });
    }

    private void laodArray() {
        for (int i = 0; i < getResources().getStringArray(R.array.AlphabetsItem).length; i++) {
            AtoZEntityNormal atoZEntity = new AtoZEntityNormal();
            atoZEntity.setAtoZCapital(getResources().getStringArray(R.array.AlphabetsItem)[i]);
            atoZEntity.setAtoZSmall(getResources().getStringArray(R.array.AlphabetsItem)[i].toLowerCase());
            homeList.add(atoZEntity);
        }
        // The toolbar is set up here rather than in initview, and it must exist before setLitionar
        // adds its navigation listener.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titles = findViewById(R.id.titles);
        titles.setText("A To Z");
        setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initview() {
        imgPrevious = findViewById(R.id.imgPrevious);
        imgNext = findViewById(R.id.imgNext);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to the fixed Constance.Volule level each time the screen opens;
        // flags of 0 mean no volume panel is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);

        mViewPager = findViewById(R.id.mViewPager);
        myAdapter = new AtoZViewPagerAdapter(AbcdActivity.this, homeList);
        mViewPager.setAdapter(myAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow stops speech before closing, the same as the toolbar navigation listener.
        if (id == android.R.id.home) {
            ApplicationClass.getTextToSpeech().stop();
            AbcdActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops any current speech and flushes the queue so only the newest letter is heard. API 21
     * and later use the four-argument speak inside a catch that prints any exception; older
     * versions use the three-argument form.
     */
    private void speakOut(String speakstring) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null);
    }


    @Override
    public void onBackPressed() {
        // Speech is stopped after the default back handling, so a letter still being read does not
        // carry on past this screen.
        super.onBackPressed();
        ApplicationClass.getTextToSpeech().stop();
    }
}
