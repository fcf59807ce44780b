// Stand-in for Google Mobile Ads' AdView. It loads no ad: it is a plain light grey view of the
// banner's size, so a reader sees where the banner sits.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** Holds nothing to release: no ad was loaded. */
    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.getWidth() * density);
        int height = adSize == null ? 0 : Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
