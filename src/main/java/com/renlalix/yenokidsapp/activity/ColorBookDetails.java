/*
 * Lets the user colour pictures from one colouring-book sub-category. The picture list is fetched
 * with Retrofit using the "cat_id" and "mid" extras and shown as a horizontal strip of thumbnails;
 * once it arrives the first picture is loaded with Picasso into the ColoringView, and tapping
 * another thumbnail loads that one instead. The paint colour lives in the Library singleton: it
 * starts as the pink colour resource and is replaced from a dialog opened through the options
 * menu. The ColoringView stays disabled until a bitmap has been delivered to it.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.AdapterColorPicker;
import com.renlalix.yenokidsapp.adapter.ColorBookDetailAdapter;
import com.renlalix.yenokidsapp.api.ApiClient;
import com.renlalix.yenokidsapp.api.WebserviceInterFace;
import com.renlalix.yenokidsapp.colorbook.ColoringView;
import com.renlalix.yenokidsapp.colorbook.Library;
import com.renlalix.yenokidsapp.colorbook.Utils;
import com.renlalix.yenokidsapp.comman.CommanMethod;
import com.renlalix.yenokidsapp.comman.GridSpacingItemDecoration;
import com.renlalix.yenokidsapp.comman.ImageTransformation;
import com.renlalix.yenokidsapp.comman.RecyclerTouchListener;
import com.renlalix.yenokidsapp.model.ColorBookDetailEntity;
import com.renlalix.yenokidsapp.model.ColorCode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorBookDetails extends AppCompatActivity {
    private List<ColorBookDetailEntity.UNIQUEAPPSBean> mColorBookList = new ArrayList<>();
    /**
     * Swatches built from the ColorPicker string array. The same objects back every opening of the
     * picker dialog, so the last highlighted swatch is still highlighted the next time it opens.
     */
    private List<ColorCode> mcolorCodeList = new ArrayList<>();
    private TextView titles;
    private ColorBookDetailAdapter mColorBookDetailAdapter;
    private RecyclerView mRecyclerView;
    ColoringView coloringView;
    private Toolbar toolbar;

    private ProgressBar progressDialog;
    /**
     * Last bitmap handed to coloringView; the layout listener checks it to decide when to detach.
     */
    Bitmap mBitmap;
    /**
     * Index in mcolorCodeList of the last tapped swatch, read by the dialog's OK button. It starts
     * at 0, so pressing OK before any tap applies the first swatch, and it keeps its value across
     * dialog openings.
     */
    private int ItemPosition;
    // Held in a field so Picasso's weak reference to the target is not collected
    private Target mTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_book_detail);
        initialization();
        setLitioner();
        // This runs on every layout pass until a bitmap has been loaded, after which it passes
        // itself to Utils.removeOnGlobalLayoutListener; it does nothing else.
        coloringView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        if (mBitmap != null) {
                            Utils.removeOnGlobalLayoutListener(coloringView, this);
                        }
                    }
                });
        // Sets the starting paint colour before any picture arrives, so colouring works even if
        // the picker is never opened.
        updateColorOfColorPickerButton();
        if (CommanMethod.isNetworkConnected(getApplicationContext())) {
            getColorBookCategoryDetail();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setLitioner() {
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Each tap starts a new load and replaces the previous target.
                LoadBitmap(position);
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

    private void updateColorOfColorPickerButton() {

        // Resources.getColor(int) is the deprecated form on API 23 and later; it returns the
        // colour as an ARGB int, which is stored in Library.
        Library.getInstance().setSelectedColor(getResources().getColor(R.color.pink));
    }

    private void initialization() {
        coloringView = findViewById(R.id.coloringView);
        // Kept disabled until LoadBitmap's target enables it, so the view takes no input while it
        // has no bitmap.
        coloringView.setEnabled(false);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        progressDialog = findViewById(R.id.progressDialog);
        toolbar = findViewById(R.id.toolbar);
        titles = findViewById(R.id.titles);
        titles.setText(getIntent().getExtras().getString("Name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        for (int i = 0; i < getResources().getStringArray(R.array.ColorPicker).length; i++) {
            // Each swatch starts unselected. Its code string is later passed to Color.parseColor,
            // so entries must be in a form that method accepts, such as #RRGGBB.
            ColorCode colorCode = new ColorCode(getResources().getStringArray(R.array.ColorPicker)[i], false);
            mcolorCodeList.add(colorCode);
        }
        mColorBookDetailAdapter = new ColorBookDetailAdapter(ColorBookDetails.this, mColorBookList);
        // A single horizontal row of thumbnails.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ColorBookDetails.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mColorBookDetailAdapter);
    }

    public void getColorBookCategoryDetail() {
        try {
            progressDialog.setVisibility(View.VISIBLE);
            WebserviceInterFace webserviceInterFace = ApiClient.getClient().create(WebserviceInterFace.class);
            // cat_id and mid come from the extras set by the launching screen, and the third
            // argument is always the literal "1".
            Call<ColorBookDetailEntity> call = webserviceInterFace.getColorBookDetail(getIntent().getExtras().getString("cat_id"), getIntent().getExtras().getString("mid"), "1");
            call.enqueue(new Callback<ColorBookDetailEntity>() {
                @Override
                public void onResponse(Call<ColorBookDetailEntity> call, Response<ColorBookDetailEntity> response) {
                    progressDialog.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null && response.body().getUNIQUE_APPS() != null) {
                        mColorBookList.addAll(response.body().getUNIQUE_APPS());
                        mColorBookDetailAdapter.notifyDataSetChanged();
                        // Loads the first picture automatically so the canvas is not left blank;
                        // the check is needed because a successful response can still hold an
                        // empty list.
                        if (!mColorBookList.isEmpty()) {
                            LoadBitmap(0);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ColorBookDetailEntity> call, Throwable t) {
                    // On failure the strip stays empty and the canvas stays disabled.
                    progressDialog.setVisibility(View.GONE);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // color_menu supplies the itemColor entry handled below.
        inflater.inflate(R.menu.color_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns true to mark the item as handled; any other item goes to the superclass.
            case R.id.itemColor:
                ColorPickerDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void ColorPickerDialog() {
        final Dialog dialog = new Dialog(ColorBookDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_picker_dialog);
        // Touching outside does not close the dialog. OK closes it, and the back key still cancels
        // it without applying a colour.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the dialog layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This local mRecyclerView hides the field of the same name; it is the swatch grid inside
        // the dialog, not the thumbnail strip.
        RecyclerView mRecyclerView = dialog.findViewById(R.id.mRecyclerView);
        final AdapterColorPicker mAdapterColorPicker = new AdapterColorPicker(ColorBookDetails.this, mcolorCodeList);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(ColorBookDetails.this, 5);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 10, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapterColorPicker);
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Every flag is cleared and then one is set, so at most one swatch is highlighted;
                // the adapter is then refreshed so every cell redraws.
                for (int i = 0; i < mcolorCodeList.size(); i++) {
                    mcolorCodeList.get(i).setSelected(false);
                }
                mcolorCodeList.get(position).setSelected(true);
                ItemPosition = position;
                mAdapterColorPicker.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        Button dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // The dialog is dismissed only after the colour has been stored.
                Library.getInstance().setSelectedColor(Color.parseColor(mcolorCodeList.get(ItemPosition).getColorCode()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the image at position into mTarget, scaled by a transformation built from the
     * coloring view's current width. Each call replaces mTarget, so only the latest request's
     * target stays held by this activity.
     */
    private void LoadBitmap(int position) {
        mTarget = new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // The view update is posted to the UI thread. The view is enabled and given the
                // bitmap before invalidate asks it to redraw.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBitmap = bitmap;
                        coloringView.setEnabled(true);
                        coloringView.setBitmap(mBitmap);
                        coloringView.invalidate();
                    }
                });

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // coloringView.getWidth() is read when the request is made, and it is 0 if the view has
        // not been laid out yet.
        Picasso.get()
                .load(mColorBookList.get(position).getWallpaper_image())
                .transform(ImageTransformation.getTransformation(coloringView.getWidth())).into(mTarget);


    }
}
