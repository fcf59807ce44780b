/*
 * Shows a menu screen of number activities: each card opens another activity, and the four
 * arithmetic cards share one target that is told which operation to use by an int "Type" extra.
 * onCreate sets the layout and toolbar, then wires the cards and builds a banner ad; both of those
 * steps look up views, so they must run after setContentView. Leaving happens through either the
 * toolbar navigation click or the action bar home item, and both only call finish().
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.SharePrefrance;

public class OneToTenDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    private TextView title;
    /**
     * Card views from the layout, each given a click listener in initContrls that starts the
     * matching activity.
     */
    CardView cardViewOneToTen, cardViewOneToTenCount, cardViewCountWithPic, cardViewAddition, cardViewSubtraction, cardViewMultiplication, cardViewDivision;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetoten);
        toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.titles);
        // The toolbar's own title is blanked so the screen heading shows only once, in the
        // separate titles TextView.
        toolbar.setTitle("");
        title.setText(getResources().getString(R.string.title_number_detail));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Handles the navigation icon on the toolbar itself; onOptionsItemSelected covers the same
        // home action when it is delivered as a menu item.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow setContentView, since both calls use findViewById and would get null views
        // from an unset layout.
        initContrls();
        adMobBannerAd();
    }
    private void initContrls() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the device-wide music stream volume to Constance.Volule, with flags 0 so no volume
        // UI is shown; this changes volume outside this screen too.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);

        cardViewOneToTen = findViewById(R.id.cardViewOneToTen);
        cardViewOneToTenCount = findViewById(R.id.cardViewOneToTenCount);
        cardViewAddition = findViewById(R.id.cardViewAddition);
        cardViewSubtraction = findViewById(R.id.cardViewSubtraction);
        cardViewMultiplication = findViewById(R.id.cardViewMultiplication);
        cardViewDivision = findViewById(R.id.cardViewDivision);
        cardViewCountWithPic = findViewById(R.id.cardViewCountWithPic);
        // Count-with-pictures opens with no extras, unlike the other cards.
        cardViewCountWithPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneToTenDetailActivity.this,CountWithPictures.class);
                startActivity(intent);
            }
        });
        cardViewOneToTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneToTenDetailActivity.this,OneToTenActivity.class);
                startActivity(intent);
            }
        });
        cardViewOneToTenCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OneToTenCount gets Type 1 here; the value is read by that activity, so changing
                // it changes what it shows.
                Intent intent = new Intent(OneToTenDetailActivity.this,OneToTenCount.class);
                intent.putExtra("Type",1);
                startActivity(intent);
            }
        });
        cardViewAddition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four arithmetic cards open the same activity and differ only by Type: 1
                // addition, 2 subtraction, 3 multiplication, 4 division. Keep these values matched
                // to what AdditionMultiplicationdublic expects.
                Intent intent = new Intent(OneToTenDetailActivity.this,AdditionMultiplicationdublic.class);
                intent.putExtra("Type",1);
                startActivity(intent);
            }
        });
        cardViewSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneToTenDetailActivity.this,AdditionMultiplicationdublic.class);
                intent.putExtra("Type",2);
                startActivity(intent);
            }
        });
        cardViewMultiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneToTenDetailActivity.this,AdditionMultiplicationdublic.class);
                intent.putExtra("Type",3);
                startActivity(intent);
            }
        });
        cardViewDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneToTenDetailActivity.this,AdditionMultiplicationdublic.class);
                intent.putExtra("Type",4);
                startActivity(intent);
            }
        });
    }
    /**
     * The banner is created in code and added to the adslayout container; its ad unit id comes
     * from the bannerId string resource.
     */
    private void adMobBannerAd() {
        SharePrefrance sharePrefrance = new SharePrefrance(this);
        LinearLayout adLay1 = findViewById(R.id.adslayout);
        AdView mAdView;
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.bannerId));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested before the preference is checked, so it loads even when the
        // container is then hidden.
        mAdView.loadAd(adRequest);
        adLay1.addView(mAdView);
        // Only the container's visibility follows the stored preference; GONE also removes its
        // space from the layout.
        if (sharePrefrance.getBannerAdsVisible())
            adLay1.setVisibility(View.VISIBLE);
        else
            adLay1.setVisibility(View.GONE);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Only the home item is handled; every other item falls through to the superclass, which
        // decides the result.
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
