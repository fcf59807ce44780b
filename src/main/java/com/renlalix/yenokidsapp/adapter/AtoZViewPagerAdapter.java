/*
 * Pages through the alphabet one letter per ViewPager page, each page showing the capital and
 * small forms, a picture, and one random color shared by both letters. instantiateItem builds a
 * page, adds it to the container and returns the page view itself as the page's key.
 * isViewFromObject and destroyItem both depend on that key being the view. The color is picked
 * each time a page is created, so a page that is destroyed after swiping away and then rebuilt
 * gets a new color.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.AtoZEntityNormal;

import java.util.List;
import java.util.Random;

public class AtoZViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<AtoZEntityNormal> mData;
    /**
     * Twenty-six drawable ids read by page position, so mData, which sets the page count, must not
     * hold more than 26 entries.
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

    public AtoZViewPagerAdapter(Context mContext, List<AtoZEntityNormal> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // With attachToRoot false, inflate returns the page itself rather than the container, so
        // it can be added below and returned as the page key.
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.item_abcdsmallandbig, container, false);
        TextView txtAbcdCapital = layout.findViewById(R.id.txtAbcdCapital);
        TextView txtAbcdSmall = layout.findViewById(R.id.txtAbcdSmall);
        ImageView imgAlphabet = layout.findViewById(R.id.imgAlphabets);
        CardView cardview_id = layout.findViewById(R.id.cardview_id);

        txtAbcdCapital.setText(mData.get(position).getAtoZCapital());
        txtAbcdSmall.setText(mData.get(position).getAtoZSmall());
        // The picture is picked by the same index as the letters, so page 0 shows entry 0 of mData
        // with the first id.
        imgAlphabet.setImageResource(ImageArray[position]);
        // One color is used for both letters so the two forms on a page match.
        int color=getRandomColorCode();
        txtAbcdSmall.setTextColor(color);
        txtAbcdCapital.setTextColor(color);


        // The page must be in the container before it is returned, because the pager only displays
        // views held by its container.
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds and the same view
        // is removed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A plain identity check is enough because each page's key is the page view itself.
        return view == object;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Builds an opaque color with alpha 255 and red, green and blue each drawn from 0 to 255.
     */
    public int getRandomColorCode() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
