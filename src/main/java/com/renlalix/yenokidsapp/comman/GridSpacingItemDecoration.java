/*
 * Works out the empty space RecyclerView leaves around each grid cell, given the spacing in pixels
 * and the column count fixed at construction, and returns it through outRect. It reads the adapter
 * position, takes the column from it and splits the spacing between each cell's left and right
 * sides.
 */
package com.renlalix.yenokidsapp.comman;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing, in pixels, between the cells of a grid with spanCount columns. With includeEdge
 * the same spacing is also left along the outer edges of the grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets set here, and outRect is returned
        // unchanged.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Items fill rows left to right, so the remainder gives the column: with spanCount 3,
        // position 7 is column 1.
        int column = position % spanCount;

        // Each column gives up a share of the spacing on its left and right, so every cell keeps
        // the same width and every gap is the same size.
        if (includeEdge) {
            // Worked example, spanCount 3, spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30. Every cell loses 40 and each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top space; every row gets bottom space, so each gap between
            // rows is one spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: left 0, 10, 20 and right 20, 10, 0. Every cell loses 20
            // and each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The top space of every row after the first makes the gap between rows; the first row
            // stays flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
