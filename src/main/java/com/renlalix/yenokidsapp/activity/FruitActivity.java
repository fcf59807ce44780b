/*
 * Shows a swipeable pager of items fetched from a web service and reads each item's title aloud
 * through the shared text-to-speech engine from ApplicationClass. onCreate sets the layout and
 * hands off to initilization. That method sets the music stream volume, wires the toolbar and
 * pager, and starts the fetch only when CommanMethod reports a network connection. The pager's
 * adapter is built over mFruitesEntities before any data arrives, and the network callback later
 * fills that same list in place and notifies the adapter. Speech is stopped when the screen is
 * left by the toolbar's up arrow or the back key.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.ViewPagerFruitAdapter;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.api.WebserviceInterFace;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.model.FruitesEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FruitActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewpager;
    private TextView titles;
    private ProgressBar progressDialog;
    private ViewPagerFruitAdapter mPagerFruitAdapter;
    /**
     * Backing list shared with mPagerFruitAdapter; it starts empty and only grows, when a fetch
     * succeeds.
     */
    private List<FruitesEntity.UNIQUEAPPSBean> mFruitesEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_fruit);
        initilization();
    }

    private void initilization() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream, which text-to-speech plays on by default, to Constance.Volule
        // with no UI flags (0), each time this screen is created.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        viewpager = findViewById(R.id.viewpager);
        progressDialog = findViewById(R.id.progressDialog);
        titles = findViewById(R.id.titles);
        // The heading comes from the "Name" extra, so the launching intent must carry extras.
        titles.setText(getIntent().getExtras().getString("Name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        mPagerFruitAdapter = new ViewPagerFruitAdapter(this, mFruitesEntities);
        viewpager.setAdapter(mPagerFruitAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions index mFruitesEntities directly, so the spoken title is the one
                // on the page the user lands on.
                speakOut(mFruitesEntities.get(position).getTitle());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any title still being spoken before closing, because the engine is shared
                // beyond this activity.
                ApplicationClass.getTextToSpeech().stop();
                finish();
            }
        });
        // Without a connection only a toast is shown and the pager stays empty.
        if (CommanMethod.isNetworkConnected(getApplicationContext())) {
            getFruitList();
        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet Connection.", Toast.LENGTH_LONG).show();
        }
    }

    private void speakOut(String text) {
        // stop() followed by QUEUE_FLUSH drops any earlier utterance so only the newest title is
        // heard; API 21 and up use the overload taking a Bundle and utterance id, older versions
        // the HashMap one.
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Speech is stopped once the activity is finishing, so a title read out mid-swipe does not
        // carry over to the previous screen.
        ApplicationClass.getTextToSpeech().stop();
    }

    public void getFruitList() {
        try {
            // The spinner is shown before the asynchronous call and hidden again in both
            // onResponse and onFailure.
            progressDialog.setVisibility(View.VISIBLE);
            ApiClient
                    .getClient()
                    .create(WebserviceInterFace.class)
                    .getFruitList(getIntent().getExtras().getString("category"),
                            getIntent().getExtras().getString("mastercategory"), "1")
                    .enqueue(new Callback<FruitesEntity>() {
                        @Override
                        public void onResponse(Call<FruitesEntity> call, Response<FruitesEntity> response) {
                            progressDialog.setVisibility(View.GONE);
                            // A reply is used only if it succeeded and both the body and its
                            // UNIQUE_APPS list are non-null; otherwise nothing changes beyond
                            // hiding the spinner.
                            if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                                // Items are appended, so another successful call would add its
                                // items after those already in the pager.
                                mFruitesEntities.addAll(response.body().getUNIQUE_APPS());
                                mPagerFruitAdapter.notifyDataSetChanged();
                                if (!mFruitesEntities.isEmpty()) {
                                    // onPageSelected reports changes of page, so the first item's
                                    // title is spoken here once the data is in.
                                    speakOut(mFruitesEntities.get(0).getTitle());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FruitesEntity> call, Throwable t) {
                            // A failed call only hides the spinner; no message is shown and the
                            // pager stays as it was.
                            progressDialog.setVisibility(View.GONE);
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are only printed, and the
            // spinner keeps whatever state it had.
            e.printStackTrace();
        }
    }
}
