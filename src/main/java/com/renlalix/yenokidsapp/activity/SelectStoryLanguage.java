/*
 * Browses stories from the web service through one RecyclerView whose adapter is swapped at each
 * level. The languages load at start, a tapped language loads its categories, and a tapped
 * category loads its stories. Each level keeps its service beans in one list and the rows the
 * adapter shows in another, both filled in the same loop so that a tapped position indexes both.
 * The Retrofit calls run asynchronously; their callbacks hide the progress bar and fill the lists,
 * and a failed response leaves that level empty. A banner ad is added below the list at start.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterStoryDetail;
import com.renlalix.yenokidsapp.adapter.DetailListAdapter;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.api.WebserviceInterFace;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.Home;
import com.renlalix.yenokidsapp.model.SelectLanguageEntity;
import com.renlalix.yenokidsapp.model.StoryDetailEntity;
import com.renlalix.yenokidsapp.model.StoryListEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stories in three steps on one list: the languages, then the story categories of the tapped
 * language, then the stories of the tapped category. The adapter on the list tells which step is
 * shown; back steps from stories to categories to languages, then closes the screen.
 */
public class SelectStoryLanguage extends AppCompatActivity {
    /**
     * Service beans for each level. The ids of a tapped row are read from here, at the same
     * position the adapter reports.
     */
    private List<SelectLanguageEntity.UNIQUEAPPSBean> mLanguageList = new ArrayList<>();
    private List<StoryListEntity.UNIQUEAPPSBean> mCategoryList = new ArrayList<>();
    private List<StoryDetailEntity.UNIQUEAPPSBean> mStoryList = new ArrayList<>();
    // Rows shown for the languages and categories: the name with the book icon.
    private ArrayList<Home> mLanguageRows = new ArrayList<>();
    /**
     * Kept the same length and in the same order as mCategoryList.
     */
    private ArrayList<Home> mCategoryRows = new ArrayList<>();
    /**
     * Whichever of these three is attached to the list tells the screen its level; taps and back
     * compare them by identity.
     */
    private DetailListAdapter mLanguageAdapter;
    private DetailListAdapter mCategoryAdapter;
    private AdapterStoryDetail mStoryAdapter;
    private TextView titles;
    private RecyclerView mRecyclerView;
    /**
     * In-layout spinner, made visible while a request is out and hidden in both callbacks.
     */
    private ProgressBar progressDialog;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_book);
        initialization();
        setLitioner();
        // When offline, isOnline shows the toast and no language request is made; nothing else in
        // this class calls getLanguage.
        if (isOnline()) {
            getLanguage();
        }
        adMobBannerAd();
    }

    private void initialization() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        progressDialog = findViewById(R.id.progressDialog);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        // The launching intent must carry extras; its "Name" string becomes the title.
        titles.setText(getIntent().getExtras().getString("Name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Made once. The lists given here are afterwards only cleared and filled in place, never
        // replaced.
        mLanguageAdapter = new DetailListAdapter(mLanguageRows, SelectStoryLanguage.this);
        mCategoryAdapter = new DetailListAdapter(mCategoryRows, SelectStoryLanguage.this);
        mStoryAdapter = new AdapterStoryDetail(SelectStoryLanguage.this, mStoryList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SelectStoryLanguage.this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Languages are the first level shown.
        mRecyclerView.setAdapter(mLanguageAdapter);
    }

    private void setLitioner() {
        // One touch listener serves all three levels; it checks which adapter is attached at the
        // moment of the tap.
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap on a story itself opens nothing: its text is already shown in full.
                if (mRecyclerView.getAdapter() == mLanguageAdapter) {
                    // The position also indexes the bean list, because each row was added in the
                    // same loop as its bean.
                    getStoryList(mLanguageList.get(position).getMid());
                } else if (mRecyclerView.getAdapter() == mCategoryAdapter) {
                    // The category bean carries both its own cid and the language mid that the
                    // service needs to list the stories.
                    getStoryDetail(mCategoryList.get(position).getCid(), mCategoryList.get(position).getMid());
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The Up arrow steps back one level, like the back key, rather than closing the screen at
        // once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Going back only swaps adapters. The lists still hold that level's earlier data, so
        // nothing is fetched again.
        if (mRecyclerView.getAdapter() == mStoryAdapter) {
            mRecyclerView.setAdapter(mCategoryAdapter);
        } else if (mRecyclerView.getAdapter() == mCategoryAdapter) {
            mRecyclerView.setAdapter(mLanguageAdapter);
        } else {
            // At the language level, the default back action closes the activity.
            super.onBackPressed();
        }
    }

    /**
     * Offline, shows the toast and returns false, so nothing is requested.
     */
    private boolean isOnline() {
        if (CommanMethod.isNetworkConnected(getApplicationContext())) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The banner is always created, requested and added; the saved preference only decides whether
     * its layout is VISIBLE or GONE.
     */
    private void adMobBannerAd() {
        SharePrefrance mSharePrefrance = new SharePrefrance(SelectStoryLanguage.this);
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
     * Appends to the language lists without clearing them; it is called only once, from onCreate.
     */
    public void getLanguage() {
        progressDialog.setVisibility(View.VISIBLE);
        // A service proxy is created from the shared Retrofit client for each request; ApiClient
        // builds that client only once.
        WebserviceInterFace webserviceInterFace = ApiClient.getClient().create(WebserviceInterFace.class);
        webserviceInterFace.getLanguage().enqueue(new Callback<SelectLanguageEntity>() {
            @Override
            public void onResponse(Call<SelectLanguageEntity> call, Response<SelectLanguageEntity> response) {
                progressDialog.setVisibility(View.GONE);
                // A failed HTTP status, an empty body or a missing array leaves the lists as they
                // were, with only the spinner hidden.
                if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                    for (SelectLanguageEntity.UNIQUEAPPSBean language : response.body().getUNIQUE_APPS()) {
                        mLanguageList.add(language);
                        mLanguageRows.add(new Home(language.getMastercategory_name(), R.drawable.ic_book));
                    }
                    mLanguageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SelectLanguageEntity> call, Throwable t) {
                // On a network or parsing failure only the spinner is hidden; no message is shown.
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the categories of the language mid, emptied first so none of an earlier language stay.
     */
    public void getStoryList(String mid) {
        if (!isOnline()) {
            return;
        }
        mCategoryList.clear();
        mCategoryRows.clear();
        mCategoryAdapter.notifyDataSetChanged();
        // The level switches at once, before the response arrives, so a tap is answered straight
        // away with the spinner over an empty list.
        mRecyclerView.setAdapter(mCategoryAdapter);
        progressDialog.setVisibility(View.VISIBLE);
        WebserviceInterFace webserviceInterFace = ApiClient.getClient().create(WebserviceInterFace.class);
        webserviceInterFace.getStoryList(mid).enqueue(new Callback<StoryListEntity>() {
            @Override
            public void onResponse(Call<StoryListEntity> call, Response<StoryListEntity> response) {
                progressDialog.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                    // Each row and its bean are added together so their positions stay matched for
                    // the tap handler.
                    for (StoryListEntity.UNIQUEAPPSBean category : response.body().getUNIQUE_APPS()) {
                        mCategoryList.add(category);
                        mCategoryRows.add(new Home(category.getCategory_name(), R.drawable.ic_book));
                    }
                    mCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StoryListEntity> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the first page of stories of category cid in language mid.
     */
    public void getStoryDetail(String cid, String mid) {
        if (!isOnline()) {
            return;
        }
        // Emptied before the swap so that stories of a previously opened category are not shown
        // while this request runs.
        mStoryList.clear();
        mStoryAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mStoryAdapter);
        progressDialog.setVisibility(View.VISIBLE);
        WebserviceInterFace webserviceInterFace = ApiClient.getClient().create(WebserviceInterFace.class);
        webserviceInterFace.getStoryDetail(cid, mid, 1).enqueue(new Callback<StoryDetailEntity>() {
            @Override
            public void onResponse(Call<StoryDetailEntity> call, Response<StoryDetailEntity> response) {
                progressDialog.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                    // Story beans go straight to the adapter, with no separate row list as at the
                    // other levels.
                    mStoryList.addAll(response.body().getUNIQUE_APPS());
                    mStoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StoryDetailEntity> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }
}
