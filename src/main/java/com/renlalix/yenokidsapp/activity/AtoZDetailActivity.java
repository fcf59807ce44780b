/*
 * Menu screen for the alphabet section. Five cards each start a different activity, and the
 * toolbar or home navigation closes the screen. The shared background music starts when the screen
 * is created, is paused in onPause and starts again in onRestart. As a result, the music stops
 * while another activity covers this one and resumes on return. A banner ad is added and shown or
 * hidden according to the saved preference.
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

public class AtoZDetailActivity extends AppCompatActivity {
  Toolbar toolbar;
    private TextView titles;
    private CardView cardViewAtoZ,cardViewAtoZDraw,cardViewAtoZGame,cardViewAtoZPreacties,
            cardViewAlphabetsSpeling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atoz_detail);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.title_atozdetail));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        initContrls();
        // The player comes from ApplicationClass, so it is the same instance that onPause and
        // onRestart control below.
        ApplicationClass. getMusicBackground().start();
        adMobBannerAd();
    }
    private void initContrls() {
        cardViewAtoZ = findViewById(R.id.cardViewAtoZ);
        cardViewAlphabetsSpeling = findViewById(R.id.cardViewAlphabetsSpeling);
        cardViewAtoZGame = findViewById(R.id.cardViewAtoZGame);
        cardViewAtoZDraw = findViewById(R.id.cardViewAtoZDraw);
        cardViewAtoZPreacties = findViewById(R.id.cardViewAtoZPreacties);
        // Each card starts its activity on top of this one. This screen stays in the back stack,
        // so returning from that activity calls onRestart and the music resumes.
        cardViewAtoZDraw.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent mIntent=new Intent(AtoZDetailActivity.this,ABCDwithDrawing.class);
                startActivity(mIntent);
            }
        });
        cardViewAtoZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(AtoZDetailActivity.this, AbcdActivity.class);
                startActivity(mIntent);
            }
        });
        cardViewAlphabetsSpeling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(AtoZDetailActivity.this, AbcdAnimActivity.class);
                startActivity(mIntent);
            }
        });
        cardViewAtoZGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(AtoZDetailActivity.this, AbcdGameActivity.class);
                startActivity(mIntent);
            }
        });
        cardViewAtoZPreacties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(AtoZDetailActivity.this, AToZPractice.class);
                startActivity(mIntent);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The banner is always created and its ad requested. The saved preference only toggles whether
     * its container is shown.
     */
    private void adMobBannerAd() {
        SharePrefrance sharePrefrance = new SharePrefrance(this);
        LinearLayout linearad = findViewById(R.id.adslayout);
        AdView mAdView = new AdView(AtoZDetailActivity.this);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused only while it is playing, so a player that is already paused is
        // left untouched.
        if (ApplicationClass.getMusicBackground().isPlaying()) {
            ApplicationClass. getMusicBackground().pause();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Calling start on a paused player resumes it from the paused position. The guard prevents
        // calling start while the player is already playing.
        if (!ApplicationClass.getMusicBackground().isPlaying()) {
            ApplicationClass.getMusicBackground().start();
        }
    }
}
