/*
 * Lists story entries in a RecyclerView, showing only each entry's title in the row's text view.
 * Rows come from the story row layout, and the row count follows the bean list given to the
 * constructor.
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
import com.renlalix.yenokidsapp.model.StoryDetailEntity;

import java.util.List;
import java.util.Random;

public class AdapterStoryDetail extends RecyclerView.Adapter<AdapterStoryDetail.MyViewHolder> {

    /**
     * Held by reference, so changes made by the caller show only after the adapter is notified.
     */
    private List<StoryDetailEntity.UNIQUEAPPSBean> mData;
    private Context mContext;

    public AdapterStoryDetail(Context mContext, List<StoryDetailEntity.UNIQUEAPPSBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.custom_row_story_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the title is read from each bean, so the other fields of the bean are not shown in
        // the row.
        holder.tableItems.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Builds an opaque color: alpha 255, with red, green and blue each drawn from 0 to 255.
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
            // Views are looked up once per holder so binding does not search the view tree again.
            tableItems = itemView.findViewById(R.id.tableItems);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }
}
