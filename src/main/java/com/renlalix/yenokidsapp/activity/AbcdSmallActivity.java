/*
 * Shows the alphabet in a swipeable pager. Each page is backed by an entry holding a letter from a
 * string resource and that letter in lower case. onCreate builds this list and hands it to the
 * pager adapter in initview, then sets up the toolbar in setToolbar, which also sets the music
 * stream volume. The toolbar arrow, the home item and the back key each close the screen, and the
 * back key also stops the shared text-to-speech.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AtoZViewPagerAdapter;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.model.AtoZEntityNormal;

import java.util.ArrayList;
import java.util.List;

public class AbcdSmallActivity extends AppCompatActivity {
    Toolbar toolbar;
    private TextView title;

    AtoZViewPagerAdapter myAdapter;
    List<AtoZEntityNormal> homeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbaord);
        // Created and filled before initview, which hands this list to the adapter. The small form
        // is the capital lower-cased.
        homeList = new ArrayList<>();
        for (String letter : getResources().getStringArray(R.array.AlphabetsItem)) {
            AtoZEntityNormal atoZEntity = new AtoZEntityNormal();
            atoZEntity.setAtoZCapital(letter);
            atoZEntity.setAtoZSmall(letter.toLowerCase());
            homeList.add(atoZEntity);
        }
        // Has to come before setToolbar, which sets text on title, and title is bound here.
        initview();
        setToolbar();

    }

    private void setToolbar() {
        AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the media stream to the fixed level in Constance.Volule. The flag 0 means no system
        // volume indicator is shown.
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the activity title so that only the custom title TextView shows text in the
        // toolbar.
        setTitle("");
        title.setText("A to Z Small");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initview() {
        title = findViewById(R.id.titles);
        ViewPager Vpager = findViewById(R.id.mViewPager);
        myAdapter = new AtoZViewPagerAdapter (AbcdSmallActivity.this, homeList);
        Vpager.setAdapter(myAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops any current speech before speaking. QUEUE_FLUSH also drops queued utterances, so only
     * txt is heard. On Lollipop and later, the overload with a params bundle and an utterance id
     * is used, with both passed as null; older versions use the three-argument form.
     */
    private void speakOut(String txt) {
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(txt, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(txt, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops speech after the normal back handling, so speech started from this screen does not
        // continue once it closes.
        ApplicationClass.getTextToSpeech().stop();
    }

}
