// Stand-in for the drawing-pad library's com.mukesh.DrawingView (not served here). Own code with
// the members the app calls: a finger draws lines in the pen colour and size onto a bitmap that
// lies over the view's background; clear empties the pad.
package com.mukesh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {

    private final Paint penPaint = new Paint();
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializePen();
    }

    /** Sets the pen to a round, smooth black stroke. */
    public void initializePen() {
        penPaint.setAntiAlias(true);
        penPaint.setDither(true);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setColor(Color.BLACK);
    }

    public void setPenColor(int color) {
        penPaint.setColor(color);
    }

    public void setPenSize(float size) {
        penPaint.setStrokeWidth(size);
    }

    /** Wipes everything drawn so far; the background shows again. */
    public void clear() {
        path.reset();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(newBitmap);
        if (bitmap != null) {
            bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        bitmap = newBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // the stroke the finger is drawing right now
        canvas.drawPath(path, penPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                // a dot for a tap that does not move
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, penPaint);
                }
                path.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
