/*
 * Binds spelling words to RecyclerView rows, each showing the word, a picture and a text color
 * picked at random. The word at a position is paired with the drawable at the same index of
 * ImageArray, so the word list and the array must be in matching order. A new color is picked on
 * every bind, so a row that scrolls away and back may come back in a different color.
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

import com.renlalix.yenokidsapp.R;

import java.util.List;
import java.util.Random;

public class AdapterSpelling extends RecyclerView.Adapter<AdapterSpelling.MyViewHolder> {

    private Context mContext;
    private List<String> mSpelling;

    /**
     * Twenty-six drawable ids read directly by row position, so the word list may hold at most 26
     * entries, or binding a later row throws ArrayIndexOutOfBoundsException.
     */
    private int[] ImageArray = {R.drawable.ic_029_apple, R.drawable.ic_005_ball,
            R.drawable.ic_002_kitty, R.drawable.ic_026_dog,
            R.drawable.ic_024_elephant, R.drawable.ic_001_fan,
            R.drawable.ic_025_girl, R.drawable.ic_003_horse,
            R.drawable.ic_023_glass, R.drawable.ic_022_water_jug,
            R.drawable.ic_021_kite, R.drawable.ic_020_lion,
            R.drawable.ic_019_moon, R.drawable.ic_017_nest_1,
            R.drawable.ic_016_orange, R.drawable.ic_015_parrot,
            R.drawable.ic_013_crown, R.drawable.ic_012_rabbit,
            R.drawable.ic_swans, R.drawable.ic_tiger,
            R.drawable.ic_009_support, R.drawable.ic_004_van,
            R.drawable.ic_008_circular_clock, R.drawable.ic_oximage,
            R.drawable.ic_yakimage, R.drawable.ic_007_zebra,};

    public AdapterSpelling(Context mContext, List<String> mSpelling) {
        this.mContext = mContext;
        this.mSpelling = mSpelling;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_spelling, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_title.setText(mSpelling.get(position));
        // The picture is chosen by position alone: item 0 gets the first id, item 1 the second,
        // and so on.
        holder.imageView.setImageResource(ImageArray[position]);
        // The color is set on each bind rather than once in the holder, which is why it changes
        // when a row is rebound.
        holder.tv_title.setTextColor(getRandomColorCode());
    }

    @Override
    public int getItemCount() {
        return mSpelling.size();
    }

    /**
     * Builds an opaque color with alpha 255 and each of red, green and blue drawn from 0 to 255,
     * so every call can give a different color.
     */
    public int getRandomColorCode() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView imageView;
        CardView cardview_id;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each lookup is done once when the holder is created and reused for every row bound
            // to it.
            tv_title = itemView.findViewById(R.id.title_id);
            cardview_id = itemView.findViewById(R.id.cardview_id);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
