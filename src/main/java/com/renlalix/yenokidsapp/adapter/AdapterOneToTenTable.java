/*
 * Shows each string of the given list as a text row, with a text colour picked at random each time
 * the row is bound.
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

public class AdapterOneToTenTable extends RecyclerView.Adapter<AdapterOneToTenTable.MyViewHolder> {
    private Context mContext;
    private List<String> mData;

    public AdapterOneToTenTable(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_onetoten, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title_id.setText(mData.get(position));
        // A new colour is drawn on every bind, so the same row can change colour when it scrolls
        // back into view or is bound again.
        holder.title_id.setTextColor(getRandomColorCode());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Builds an opaque colour: alpha is fixed at 255, and red, green and blue are each drawn from
     * 0 to 255 inclusive, because nextInt(256) excludes 256. Draws of 12, 200 and 34 give the ARGB
     * colour 0xFF0CC822.
     */
    public int getRandomColorCode() {
        Random r = new Random();
        return Color.argb(255, r.nextInt(256), r.nextInt(256), r.nextInt(256));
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
