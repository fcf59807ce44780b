/*
 * Connects a GestureDetector to a RecyclerView's touch stream, working out taps and long presses
 * and reporting them for the row under the finger. Taps come through onInterceptTouchEvent, which
 * feeds every event to the detector and calls onClick when it reports a tap. Long presses come
 * from the detector's own callback, which calls onLongClick. Because interception is always
 * refused, the empty handlers below are never needed.
 */
package com.renlalix.yenokidsapp.comman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on the rows of a RecyclerView into ClickListener calls with the
 * row's view and adapter position. Touches still reach the rows themselves.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Keeps gesture state across the events of one touch, so it must see every event in order.
     */
    private GestureDetector gestureDetector;
    private ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes gestureDetector.onTouchEvent answer true for
                // the lifting event of a tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is found from the press point. If no row is under it, or no listener was
                // given, nothing is reported.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row whose
                    // position is not known, and that value is passed on.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so it can follow the whole gesture. It answers true only
        // for the lifting of a finger that was a tap.
        if (gestureDetector.onTouchEvent(e) && child != null && clickListener != null) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false lets the rows and RecyclerView scrolling handle the touch as usual.
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent always returns false.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Callback for the reported gestures, given the row view and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
