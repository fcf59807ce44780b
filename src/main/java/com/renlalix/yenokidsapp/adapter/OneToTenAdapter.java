/*
 * Each page is inflated fresh in instantiateItem, added to the container and returned as its own
 * key, so isViewFromObject compares by identity and destroyItem just removes the view. The text
 * colour is a random opaque colour picked every time a page is built, so a page swiped away and
 * back may return in another colour.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.Home;

import java.util.List;
import java.util.Random;

/**
 * Pager with one page per number, showing the Home's title large. Reuses the alphabet page
 * layout: the small-letter text holds the number, the capital letter and picture are hidden.
 */
public class OneToTenAdapter extends PagerAdapter {

    private Context mContext;
    private List<Home> mData;

    public OneToTenAdapter(Context mContext, List<Home> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.item_abcdsmallandbig, container, false);
        TextView txtNumber = layout.findViewById(R.id.txtAbcdSmall);
        // GONE rather than INVISIBLE, so the hidden views take no space.
        layout.findViewById(R.id.txtAbcdCapital).setVisibility(View.GONE);
        layout.findViewById(R.id.imgAlphabets).setVisibility(View.GONE);

        txtNumber.setText(mData.get(position).getTitle());
        txtNumber.setTextColor(getRandomColorCode());

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Alpha 255 keeps the text fully opaque. Each channel falls in 0 to 255, because the bound of
     * nextInt is exclusive.
     */
    public int getRandomColorCode() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
