/*
 * Shows a list of strings as RecyclerView rows, one string per row in list order, each row
 * inflated from the table item layout with its text view filled on bind.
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
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;

import java.util.List;
import java.util.Random;

public class AdapterOneToTenTableDetail extends RecyclerView.Adapter<AdapterOneToTenTableDetail.MyViewHolder> {

    /**
     * Kept by reference, so after the caller changes the list, a notify call on this adapter is
     * needed before the rows update.
     */
    private List<String> mData;
    private Context mContext;

    public AdapterOneToTenTableDetail(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_onetoten_table, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row only sets its text, so a recycled holder always shows the string of the row it
        // is bound to.
        holder.tableItems.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns a fully opaque color: alpha is fixed at 255 and red, green and blue are each drawn
     * from 0 to 255 by a fresh Random, for example alpha 255, red 12, green 200, blue 87.
     */
    public int getRandomColorCode() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tableItems;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not search the view tree again.
            tableItems = itemView.findViewById(R.id.tableItems);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }
}
