/*
 * Shows Home items in a RecyclerView, each row with its title and a thumbnail taken from a
 * drawable resource id, in the order of the list given to the constructor.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.Home;

import java.util.ArrayList;

public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.MyViewHolder> {

    private ArrayList<Home> homeArrayList;
    private Context context;

    public DetailListAdapter(ArrayList<Home> homeArrayList, Context context) {
        this.homeArrayList = homeArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, and attachToRoot is false because the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_details_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvtitle.setText(homeArrayList.get(position).getTitle());
        // getThumbnail must give a drawable resource id, since setImageResource takes an int
        // resource id rather than an image.
        holder.img_android.setImageResource(homeArrayList.get(position).getThumbnail());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, which is held by reference, so changes to it
        // need a notify call on this adapter.
        return homeArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle;
        ImageView img_android;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tv_android);
            img_android = itemView.findViewById(R.id.img_android);
        }
    }
}
