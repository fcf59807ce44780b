/*
 * Lists the sub-categories of a colouring-book category in a two-column grid, fetched with
 * Retrofit using the "mastercategory" intent extra. The fetched items are appended to
 * mColorBookList, which the adapter was given at setup, so notifying the adapter is enough to show
 * them. Tapping an item opens ColorBookDetails with that item's name, mid and cid. The launching
 * intent must carry an extras bundle holding "Name" and "mastercategory".
 */
package com.renlalix.yenokidsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.renlalix.yenokidsapp.adapter.ColorBookAdapter;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.api.WebserviceInterFace;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.comman.SharePrefrance;
import com.renlalix.yenokidsapp.model.SubCategoryColorBook;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorBookActivity extends AppCompatActivity {
    /**
     * Backing list shared with mColorBookAdapter; it starts empty and is only added to by the
     * response handler.
     */
    private List<SubCategoryColorBook.UNIQUEAPPSBean> mColorBookList = new ArrayList<>();
    private TextView titles;
    private ColorBookAdapter mColorBookAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar progressDialog;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_book);
        initialization();
        // setLitioner must come after initialization, because it attaches listeners to
        // mRecyclerView and toolbar, which stay null until initialization finds them.
        setLitioner();
        // Without a connection only a toast is shown and the grid stays empty; the banner is still
        // set up afterwards.
        if (CommanMethod.isNetworkConnected(getApplicationContext())) {
            getColorBookSubCategory();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        }
        adMobBannerAd();
    }

    private void setLitioner() {
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(ColorBookActivity.this, ColorBookDetails.class);
                // Name, mid and cat_id are the extras keys ColorBookDetails reads. The position
                // comes from a touch on the grid, so it can only point at an item already in
                // mColorBookList.
                intent.putExtra("Name", mColorBookList.get(position).getCategory_name());
                intent.putExtra("mid", mColorBookList.get(position).getMid());
                intent.putExtra("cat_id", mColorBookList.get(position).getCid());
                startActivity(intent);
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

    private void adMobBannerAd() {
        SharePrefrance mSharePrefrance = new SharePrefrance(ColorBookActivity.this);
        // The banner is always requested and attached here as well, and the saved flag only
        // toggles the container's visibility.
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

    private void initialization() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        progressDialog = findViewById(R.id.progressDialog);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        // getExtras() is used without a null check, so starting this screen without extras throws
        // here.
        titles.setText(getIntent().getExtras().getString("Name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mColorBookAdapter = new ColorBookAdapter(ColorBookActivity.this, mColorBookList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(ColorBookActivity.this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mColorBookAdapter);
    }

    public void getColorBookSubCategory() {
        try {
            // The progress bar stays visible until one of the two callbacks hides it.
            progressDialog.setVisibility(View.VISIBLE);
            WebserviceInterFace webserviceInterFace = ApiClient.getClient().create(WebserviceInterFace.class);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, which is why they can update views directly.
            Call<SubCategoryColorBook> call = webserviceInterFace.getSubCategoryColorBook(getIntent().getExtras().getString("mastercategory"));
            call.enqueue(new Callback<SubCategoryColorBook>() {
                @Override
                public void onResponse(Call<SubCategoryColorBook> call, Response<SubCategoryColorBook> response) {
                    progressDialog.setVisibility(View.GONE);
                    // A non-2xx response, an empty body or a null list leaves the grid unchanged.
                    // Items are appended rather than replaced, so calling this again would add the
                    // same entries twice.
                    if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                        mColorBookList.addAll(response.body().getUNIQUE_APPS());
                        mColorBookAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<SubCategoryColorBook> call, Throwable t) {
                    // On failure the progress bar is hidden and the grid stays empty, with no
                    // message shown.
                    progressDialog.setVisibility(View.GONE);
                }

            });
        } catch (Exception e) {
            // The try only covers errors while building and enqueueing the call, such as missing
            // extras; network errors arrive in onFailure instead.
            e.printStackTrace();
        }
    }
}
