/*
 * Shows a two-column grid of colours built from two string arrays, one of colour codes and one of
 * colour names, under a toolbar with a banner ad below. Tapping a cell plays a scale-up animation
 * on it and speaks that colour's name through the text-to-speech engine held by ApplicationClass.
 * The music stream volume is set when the screen starts, and speech is stopped when the back key
 * leaves the screen.
 */
package com.renlalix.yenokidsapp.activity;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterColorList;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

import java.util.ArrayList;
import java.util.List;

public class ColorActivity extends AppCompatActivity {
    int countItems;
    private TextView titles;
    private Toolbar toolbar;

    private RecyclerView mTabletRecyclerView;
    private List<String> mTableTen = new ArrayList<>();
    private AdapterColorList adapterColorList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        // initilization builds the toolbar and the list, and adMobBannerAd sets up the banner;
        // both look views up in the layout inflated by setContentView, so they must run after it.
        initilization();
        adMobBannerAd();
    }

    private void initilization() {
        AudioManager mAmanger = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Sets the music stream, which text-to-speech uses by default, to a fixed level from
        // Constance; flag 0 changes the level without showing the system volume panel.
        mAmanger.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.title_colors));
        // The built-in title is blanked so that only the custom titles TextView shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mTabletRecyclerView = findViewById(R.id.recyclerview_id);

        // The adapter gets the colour-code array and the colour-name array, and the click handler
        // below indexes colorArray by grid position, so the grid's cell order is assumed to match
        // that array's order.
        adapterColorList = new AdapterColorList(ColorActivity.this, getResources().getStringArray(R.array.colorcode), getResources().getStringArray(R.array.colorArray));
        GridLayoutManager mLayoutManager = new GridLayoutManager(ColorActivity.this, 2);
        mTabletRecyclerView.setLayoutManager(mLayoutManager);
        mTabletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        mTabletRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTabletRecyclerView.setAdapter(adapterColorList);
        mTabletRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mTabletRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Scales the tapped cell from zero to full size on both axes over 800 ms; no pivot
                // is given, so it grows out of the cell's top-left corner.
                ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f,
                        0.0f, 1.0f);
                animation.setDuration(800);
                view.startAnimation(animation);
                // The name is read from resources again on each tap, using the same position the
                // animation was given.
                speakOut(getResources().getStringArray(R.array.colorArray)[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The banner is always created, requested and attached; the SharePrefrance flag only decides
     * whether its container is shown, so a hidden banner is still loaded.
     */
    private void adMobBannerAd() {
        SharePrefrance mSharePrefrance = new SharePrefrance(ColorActivity.this);
        LinearLayout adsLayout = findViewById(R.id.adslayout);
        AdView bannerView = new AdView(this);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(getResources().getString(R.string.bannerId));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest1);
        adsLayout.addView(bannerView);
        if (mSharePrefrance.getBannerAdsVisible()) {
            adsLayout.setVisibility(View.VISIBLE);
        } else {
            adsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Lollipop and later use the four-argument speak with a null Bundle and utterance id, and
     * older versions use the deprecated three-argument overload. QUEUE_FLUSH drops anything still
     * queued, so quick taps speak only the latest colour.
     */
    private void speakOut(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the screen first, then any speech still playing is stopped so it
        // does not continue after leaving.
        super.onBackPressed();
        ApplicationClass.getTextToSpeech().stop();
    }
}
