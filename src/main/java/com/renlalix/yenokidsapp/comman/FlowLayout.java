/*
 * onMeasure and onLayout apply the same wrap rule to the visible children: a child starts a new
 * row when the row already holds something and the child would run past the content width.
 * onMeasure measures each child, sums the row heights for the height and takes the widest row as
 * the width. onLayout then places the children at their measured sizes. No margins or gaps are
 * added between children.
 */
package com.renlalix.yenokidsapp.comman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row below when the next child would not
 * fit in the width. Each row is as tall as its tallest child. GONE children take no space.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit everything goes in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts the padding from the parent specs, so a child is never
            // measured wider than the content area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The rowWidth > 0 test keeps a child that is wider than the whole width alone on its
            // row, instead of leaving an empty row above it. For a width of 100, children of 60,
            // 50 and 30 give rows of 60 and 80.
            if (rowWidth > 0 && rowWidth + childWidth > maxWidth) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            widest = Math.max(widest, rowWidth);
        }
        // Adds the last row, which the loop never closes.
        height += rowHeight;

        // resolveSize caps the wanted size at an AT_MOST limit and uses the given size under
        // EXACTLY.
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Right edge of the content in the view's own coordinates, since l, t, r and b are
        // relative to the parent.
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same break rule as onMeasure, so the rows fall where the measured height counted
            // them.
            if (x > left && x + childWidth > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
