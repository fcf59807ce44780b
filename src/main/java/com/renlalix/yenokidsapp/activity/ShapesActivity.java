/*
 * Builds one Home row per entry of the shapes string array, pairs it with the drawable at the same
 * index, and shows the rows in a two-column grid. A tap plays a zoom-in on the tapped cell and
 * hands the row title to the app-wide TextToSpeech from ApplicationClass, cutting off anything
 * still being spoken. Back also stops speech. Opening the screen sets the music stream volume, and
 * a banner ad is placed below the grid.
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
import com.renlalix.yenokidsapp.adapter.DetailListAdapter;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.Home;

import java.util.ArrayList;

/**
 * Grid of shapes, each a name and a picture; tapping a shape speaks its name.
 */
public class ShapesActivity extends AppCompatActivity {
    private TextView titles;
    private Toolbar toolbar;
    private RecyclerView mShapesRecyclerView;
    /**
     * Titles and pictures of the grid, in the order of the shapes array; a tapped position indexes
     * it directly.
     */
    private ArrayList<Home> homeList = new ArrayList<>();
    /**
     * Entry i pictures the shape at index i of the shapes array, so both keep the same order.
     */
    private int[] shapeImages = {R.drawable.shape_circle, R.drawable.shape_square,
            R.drawable.shape_rectangle, R.drawable.shape_oval,
            R.drawable.shape_ring, R.drawable.shape_line};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        initilization();
        adMobBannerAd();
    }

    private void initilization() {
        // Sets the device's music stream, which TextToSpeech plays on by default, to a fixed level
        // each time the screen opens; flag 0 shows no volume UI.
        AudioManager mAmanger = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAmanger.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getIntent().getStringExtra("Name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The loop reads shapeImages with the same i, so this array resource may hold at most six
        // names.
        final String[] shapes = getResources().getStringArray(R.array.shapes);
        for (int i = 0; i < shapes.length; i++) {
            homeList.add(new Home(shapes[i], shapeImages[i]));
        }

        mShapesRecyclerView = findViewById(R.id.recyclerview_id);
        GridLayoutManager mLayoutManager = new GridLayoutManager(ShapesActivity.this, 2);
        mShapesRecyclerView.setLayoutManager(mLayoutManager);
        mShapesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        mShapesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mShapesRecyclerView.setAdapter(new DetailListAdapter(homeList, ShapesActivity.this));
        mShapesRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mShapesRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // No pivot is given, so the cell grows from zero to full size out of its top-left
                // corner.
                ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f,
                        0.0f, 1.0f);
                animation.setDuration(800);
                view.startAnimation(animation);
                speakOut(homeList.get(position).getTitle());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Up finishes the screen directly, without going through onBackPressed.
                finish();
            }
        });
    }

    /**
     * The banner is always created and requested; the preference only decides whether its layout
     * is shown or GONE.
     */
    private void adMobBannerAd() {
        SharePrefrance mSharePrefrance = new SharePrefrance(ShapesActivity.this);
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

    private void speakOut(String text) {
        // The speak overload taking a Bundle and an utterance id exists from API 21; older devices
        // use the HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops any name still being spoken, so each quick tap is heard at once.
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the engine shared through ApplicationClass, so a name does not keep playing after
        // this screen closes.
        ApplicationClass.getTextToSpeech().stop();
    }
}
