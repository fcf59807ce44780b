/*
 * Shows the pictures of one color book as RecyclerView cards, each with its title in a random
 * color and a picture that Picasso loads from the entry's wallpaper address. The image load waits
 * until the thumbnail has been laid out, so that its measured width can be passed to
 * ImageTransformation. Until the image arrives, or if loading fails, the thumbnail shows dark
 * gray. Rows use the same card layout as the category list.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.comman.ImageTransformation;
import com.renlalix.yenokidsapp.model.ColorBookDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ColorBookDetailAdapter extends RecyclerView.Adapter<ColorBookDetailAdapter.MyViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument, and the adapter keeps that
     * reference.
     */
    private List<ColorBookDetailEntity.UNIQUEAPPSBean> mColorBookList = new ArrayList<>();
    private Context mContext;

    public ColorBookDetailAdapter(Context mContext, List<ColorBookDetailEntity.UNIQUEAPPSBean> mColorBookList) {
        this.mContext = mContext;
        this.mColorBookList = mColorBookList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.custom_row_color_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_title.setText(mColorBookList.get(position).getTitle());
        // A new color is picked on every bind, so a card may change color when it scrolls back
        // into view.
        holder.tv_title.setTextColor(getRandomColorCode());
        // Posted so the image view is laid out and its width is known for the transformation
        holder.img_thumbnail.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout using the position captured at bind time; Picasso cancels any
                // earlier request into the same ImageView, so a recycled holder ends up with the
                // picture of its latest row.
                Picasso.get()
                        .load(mColorBookList.get(position).getWallpaper_image())
                        .placeholder(R.color.dark_gray)
                        .error(R.color.dark_gray)
                        .transform(ImageTransformation
                                .getTransformation(holder.img_thumbnail.getWidth()))
                        .into(holder.img_thumbnail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mColorBookList.size();
    }

    /**
     * Builds an opaque color: alpha 255, with red, green and blue each drawn from 0 to 255.
     */
    public int getRandomColorCode() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView img_thumbnail;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title_id);
            // The thumbnail view whose width is read once it has been laid out and then passed to
            // the image transformation.
            img_thumbnail = itemView.findViewById(R.id.img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }
}
