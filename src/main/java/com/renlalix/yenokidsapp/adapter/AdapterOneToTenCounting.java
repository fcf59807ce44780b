/*
 * Repeats one image resource in rowCount rows. Every row shows the same drawable, and the position
 * is not used when binding.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlalix.yenokidsapp.R;

import java.util.Random;

public class AdapterOneToTenCounting extends RecyclerView.Adapter<AdapterOneToTenCounting.MyViewHolder> {
    /**
     * A drawable resource id that is passed to setImageResource for every row.
     */
    int imageItems;
    Random random = new Random();
    private Context mContext;
    /**
     * The number of rows reported to the RecyclerView; 0 shows nothing.
     */
    private int rowCount;

    public AdapterOneToTenCounting(Context context, int rowCount, int imageItems) {
        this.mContext = context;
        this.rowCount = rowCount;
        this.imageItems = imageItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.counting_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binding only sets the image, so a recycled holder needs no other reset.
        holder.img_items.setImageResource(imageItems);
    }

    @Override
    public int getItemCount() {
        return rowCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_items;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_items = itemView.findViewById(R.id.img_items);
        }
    }
}
