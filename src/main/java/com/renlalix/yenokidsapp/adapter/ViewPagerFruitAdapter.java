/*
 * Pages are inflated on demand, added to the container and used as their own keys. The pager
 * therefore matches views to items by identity, and destroyItem removes a page's view once it
 * leaves the pager's kept range. The constructor stores the list reference, so the count and every
 * page read the current contents.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.FruitesEntity;

import java.util.List;

/**
 * Pager with one page per item, showing its title and the picture Picasso loads from its
 * wallpaper image URL. Reads the list it was given, so the caller adds to that list and then calls
 * notifyDataSetChanged.
 */
public class ViewPagerFruitAdapter extends PagerAdapter {

    private Context mContext;
    private List<FruitesEntity.UNIQUEAPPSBean> mData;

    public ViewPagerFruitAdapter(Context mContext, List<FruitesEntity.UNIQUEAPPSBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.item_spelling, container, false);
        TextView tv_title = layout.findViewById(R.id.title_id);
        ImageView imageView = layout.findViewById(R.id.imageView);

        tv_title.setText(mData.get(position).getTitle());
        // Picasso loads the image off the main thread and sets it when it arrives, so the title
        // can show before the picture does.
        Picasso.get().load(mData.get(position).getWallpaper_image()).into(imageView);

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
}
