/*
 * Shows colour swatches from ColorCode entries and marks the selected ones with a check mark.
 * Selection is read from each entry when it is bound and is never changed here. Whoever toggles
 * isSelected must notify the adapter before the mark moves.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.ColorCode;

import java.util.ArrayList;
import java.util.List;

public class AdapterColorPicker extends RecyclerView.Adapter<AdapterColorPicker.MyViewHolder> {
    private Context mContext;
    private List<ColorCode> mcolorCodeList = new ArrayList<>();

    public AdapterColorPicker(Context context, List<ColorCode> colorCodeList) {
        this.mContext = context;
        this.mcolorCodeList = colorCodeList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_row_colorpicker, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (mcolorCodeList.get(position).isSelected()) {
            holder.txtColor.setImageResource(R.drawable.ic_check_mark);
        } else {
            // Resource id 0 clears the image. This is needed because a recycled view may still
            // show the check mark of the row it held before.
            holder.txtColor.setImageResource(0);
        }
        // The background is set on every bind from the ColorCode string, parsed by
        // Color.parseColor, and any check mark is drawn on top of it.
        holder.txtColor.setBackgroundColor(Color.parseColor(mcolorCodeList.get(position).getColorCode()));
    }

    @Override
    public int getItemCount() {

        return mcolorCodeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView txtColor;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtColor = itemView.findViewById(R.id.txtColor);
        }
    }
}
