/*
 * Shows the home grid of learning topics and sends each tap to the matching screen. onCreate
 * starts the ads SDK and creates homeList. initialization then sets the volume, builds the
 * two-column RecyclerView and its tap handler. fillData sets up the toolbar, adds sixteen topic
 * entries and, when online, fetches ad settings into SharePrefrance. Background music held by
 * ApplicationClass starts here, pauses and restarts with the activity, and is released in
 * onDestroy along with the clapping player and text-to-speech. Back presses show a rating dialog
 * until the user picks the option that sets the don't-ask-again flag.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.DetailListAdapter;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.api.WebserviceInterFace;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.Constance;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.Home;
import com.renlalix.yenokidsapp.model.KidsAdModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoard extends AppCompatActivity {
    Toolbar toolbar;
    DetailListAdapter myAdapter;
    /**
     * Topic entries in grid order. onCreate creates this as an ArrayList, which the cast in
     * initialization relies on.
     */
    List<Home> homeList;
    private TextView titles;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set in initialization. onBackPressed and the rating dialog read and write the
     * don't-ask-again flag through it, so it must exist before any back press.
     */
    SharePrefrance mSharePrefrance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbaord);
        // Initialises the mobile ads SDK with the app id from resources.
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // homeList must exist before initialization, which hands it to the adapter and whose click
        // handler reads it. fillData fills it afterwards.
        homeList = new ArrayList<>();
        initialization();
        fillData();
        // Starts the shared background player. onPause and onRestart pause and resume it, and
        // onDestroy releases it.
        ApplicationClass.getMusicBackground().start();
    }

    /**
     * Sets up the toolbar and the topic list, then fetches ad settings. The titles added here are
     * the same string resources the click handler in initialization compares against, so a new
     * topic needs an entry here and a matching branch there.
     */
    private void fillData() {
        toolbar = findViewById(R.id.toolbar);
        // Blanks the toolbar's own title so that only the titles TextView shows the heading.
        toolbar.setTitle("");
        titles = findViewById(R.id.titles);
        titles.setText(getResources().getString(R.string.title_dashboard));
        setSupportActionBar(toolbar);
        homeList.add(new Home(getString(R.string.alphabets), R.drawable.ic_alphabetcolor));
        homeList.add(new Home(getString(R.string.onetoten), R.drawable.ic_onetohundred));
        homeList.add(new Home(getString(R.string.puzzle), R.drawable.ic_puzzle));
        homeList.add(new Home(getString(R.string.colors), R.drawable.ic_coloredvideo));
        homeList.add(new Home(getString(R.string.colorsBooks), R.drawable.ic_paint_palette));
        homeList.add(new Home(getString(R.string.Story), R.drawable.ic_book));
        homeList.add(new Home(getString(R.string.Shapes), R.drawable.ic_game));
        homeList.add(new Home(getString(R.string.onetotentable), R.drawable.ic_formula));
        homeList.add(new Home(getString(R.string.fruits), R.drawable.ic_029_apple));
        homeList.add(new Home(getString(R.string.vegetables), R.drawable.ic_basket));
        homeList.add(new Home(getString(R.string.flowers), R.drawable.ic_flower));
        homeList.add(new Home(getResources().getString(R.string.foods), R.drawable.ic_cake));
        homeList.add(new Home(getResources().getString(R.string.dayofweek), R.drawable.ic_calendar));
        homeList.add(new Home(getResources().getString(R.string.monthofyear), R.drawable.ic_calendarnew));
        homeList.add(new Home(getResources().getString(R.string.vehicle), R.drawable.ic_car));
        homeList.add(new Home(getResources().getString(R.string.Birds), R.drawable.ic_parrot));
        // The navigation button closes the dashboard with finish, so the rating dialog that
        // onBackPressed may show is skipped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ad settings are fetched only when a connection is detected. Otherwise SharePrefrance is
        // left untouched on this start.
        if (CommanMethod.isNetworkConnected(getApplicationContext()))
            getAds();
    }

    /**
     * Sets the music volume, builds the grid and wires tap handling.
     */
    private void initialization() {
        mSharePrefrance = new SharePrefrance(getApplicationContext());
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to Constance.Volule. Flags 0 means no volume UI or sound is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constance.Volule, 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_id);
        // The adapter is built while homeList is still empty, since fillData runs after this
        // method.
        myAdapter = new DetailListAdapter((ArrayList<Home>) homeList, DashBoard.this);
        // Two columns. The item decoration below is built with the same 2.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DashBoard.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(myAdapter);
        // Taps are handled through RecyclerTouchListener, not the adapter. The position it reports
        // indexes homeList.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(DashBoard.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped entry is routed by comparing its title, ignoring case, against each
                // topic's string resource in turn. A title that matches no branch does nothing,
                // and every branch passes the title as the Name extra.
                if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.alphabets))) {
                    Intent mIntent = new Intent(DashBoard.this, AtoZDetailActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.onetoten))) {
                    Intent mIntent = new Intent(DashBoard.this, OneToTenDetailActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.onetotentable))) {
                    Intent mIntent = new Intent(DashBoard.this, OneTwoTenTables.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.colors))) {
                    Intent mIntent = new Intent(DashBoard.this, ColorActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.fruits))) {
                    // Fruits, vegetables, flowers, vehicles, foods and birds all open
                    // FruitActivity. They differ only in the category string, and mastercategory
                    // is "1" for each.
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "1");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.vegetables))) {
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "3");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.flowers))) {
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "2");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.Shapes))) {
                    Intent mIntent = new Intent(DashBoard.this, ShapesActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.colorsBooks))) {
                    // Opens ColorBookActivity with its own category and mastercategory pair.
                    Intent mIntent = new Intent(DashBoard.this, ColorBookActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "2");
                    mIntent.putExtra("mastercategory", "4");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.dayofweek))) {
                    Intent mIntent = new Intent(DashBoard.this, DayOfWeek.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.monthofyear))) {
                    Intent mIntent = new Intent(DashBoard.this, MothOfYear.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.vehicle))) {
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "6");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.foods))) {
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "7");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                } else if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.Birds))) {
                    Intent mIntent = new Intent(DashBoard.this, FruitActivity.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "8");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                }
                else  if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.puzzle))) {
                    Intent mIntent = new Intent(DashBoard.this, PuzzleScreen.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());
                    mIntent.putExtra("category", "8");
                    mIntent.putExtra("mastercategory", "1");
                    startActivity(mIntent);
                }
                else  if (homeList.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.Story))) {
                    Intent mIntent = new Intent(DashBoard.this, SelectStoryLanguage.class);
                    mIntent.putExtra("Name", homeList.get(position).getTitle());

                    startActivity(mIntent);
                }

            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }


    /**
     * Inflates the menu whose itemRate and itemShare entries are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Rate and share return true to mark the item as handled. Any other id goes to the
        // superclass.
        switch (id){
            case R.id.itemRate:
                // Tries the store app's market URI first. If no activity handles it, the
                // ActivityNotFoundException branch opens the web store page for the same package.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once left. NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as its own task in recents.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
                return true;
            case R.id.itemShare:
                // Implicit ACTION_SEND carrying a fixed text/plain message that includes the store
                // link.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download YeNo Kids Learning Application. For your Kids :\nhttps://play.google.com/store/apps/details?id=com.renlalix.yenokidsapp");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses rather than stops the shared player, so the position is kept and onRestart can
        // resume from it.
        if (ApplicationClass.getMusicBackground().isPlaying()) ApplicationClass.getMusicBackground().pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so the music resumes when the dashboard returns from
        // being hidden. The isPlaying check avoids calling start on a player that is already
        // running.
        if (!ApplicationClass.getMusicBackground().isPlaying()) ApplicationClass.getMusicBackground().start();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the shared background and clapping players and nulls their static
        // fields, then stops and shuts down the shared text-to-speech engine. These come from
        // ApplicationClass and are used by other screens too, such as DayOfWeek's speakOut.
        super.onDestroy();
        ApplicationClass.getMusicBackground().stop();
        ApplicationClass.getMusicBackground().release();
        ApplicationClass.mediaPlayer = null;
        ApplicationClass.getMusicClapping().stop();
        ApplicationClass.getMusicClapping().release();
        ApplicationClass.mediaClapping = null;
        ApplicationClass.getTextToSpeech().stop();
        ApplicationClass.getTextToSpeech().shutdown();
    }

    /**
     * Requests ad settings asynchronously through Retrofit, and the callback runs later. On an
     * HTTP success code it copies banner visibility, project id and banner id from the body into
     * SharePrefrance. Failures are ignored, and exceptions while building the call are only
     * printed.
     */
    public void getAds() {
        try {
            WebserviceInterFace mServices = ApiClient.getClient().create(WebserviceInterFace.class);
            Call<KidsAdModel> mAd = mServices.getAds();
            mAd.enqueue(new Callback<KidsAdModel>() {
                @Override
                public void onResponse(Call<KidsAdModel> call, Response<KidsAdModel> response) {
                    if (response.isSuccessful()) {
                        // Uses a new SharePrefrance over the application context here instead of
                        // the field.
                        SharePrefrance mSharePrefrance = new SharePrefrance(getApplicationContext());
                        mSharePrefrance.setBannerAdsVisible(response.body().isBannerAdsVisible());
                        mSharePrefrance.setKidsadsProjectId(response.body().getKidsadsProjectId());
                        mSharePrefrance.setKidsbannerId(response.body().getKidsbannerId());
                    }
                }

                @Override
                public void onFailure(Call<KidsAdModel> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Back leaves normally once the don't-ask-again flag is set. Otherwise it shows the rating
     * dialog, which finishes the activity when dismissed.
     */
    @Override
    public void onBackPressed() {
        if (mSharePrefrance.getDontAskAgain()) {
            super.onBackPressed();
        } else {
            rateingDialog();
        }

    }

    /**
     * Each button dismisses the dialog, and the dismiss listener then calls finish, so every
     * choice also closes the dashboard. Cancelling the dialog by tapping outside or pressing back
     * does the same.
     */
    private void rateingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(DashBoard.this);
        builder.setTitle(getResources().getString(R.string.rate_our_app));
        builder.setMessage(getResources().getString(R.string.rate_our_app_message));

        // Opens the store app, falling back to the web page. The flag stays unset, so the dialog
        // appears on later back presses.
        builder.setPositiveButton(getResources().getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String appPackageName = getApplication().getPackageName(); // package name of the app
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        // The dismiss listener also runs after this, calling finish again.
        builder.setNeutralButton(getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets the flag that makes onBackPressed skip the dialog from then on. finish
                // follows through the dismiss listener.
                mSharePrefrance.setDontAskAgain(true);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                finish();
            }
        }).setIcon(R.drawable.ic_star_rate_on);
        AlertDialog alert = builder.create();
        alert.show();
    }

}
