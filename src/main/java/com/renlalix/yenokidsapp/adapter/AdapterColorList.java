/*
 * Lists colours from two parallel arrays. Each row shows the name at its index in that colour and
 * tints its card with the same colour. onBindViewHolder reads both arrays by position.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;

public class AdapterColorList extends RecyclerView.Adapter<AdapterColorList.MyViewHolder> {
    private Context mContext;
    private String mColorCode[], mColorName[];

    /**
     * color and colorName must be index-aligned. color must be at least as long as colorName,
     * because the row count comes from colorName.
     */
    public AdapterColorList(Context mContext, String[] color, String[] colorName) {
        this.mContext = mContext;
        this.mColorCode = color;
        this.mColorName = colorName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_color_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Each code is parsed with Color.parseColor, which accepts forms such as #RRGGBB or
        // #AARRGGBB and throws IllegalArgumentException for a string it does not recognise.
        holder.cardView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mColorCode[position])));
        holder.title_id.setText(mColorName[position]);
        holder.title_id.setTextColor(Color.parseColor(mColorCode[position]));
    }

    @Override
    public int getItemCount() {
        return mColorName.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_id;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title_id = itemView.findViewById(R.id.title_id);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }
}
