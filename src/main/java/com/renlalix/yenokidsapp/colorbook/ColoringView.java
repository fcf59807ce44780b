/*
 * setBitmap keeps a mutable ARGB copy, and onDraw paints it through a matrix recomputed from the
 * current view and bitmap sizes. onTouchEvent inverts that same matrix to find the touched pixel.
 * The fill reads every pixel into an array, spreads breadth-first from the touched pixel over
 * neighbours within TOLERANCE of its colour, and writes the array back in one call. The colour is
 * read from Library at the moment of the touch.
 */
package com.renlalix.yenokidsapp.colorbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Colouring page. The page is drawn as large as fits in the view, centred. While the view is
 * enabled, touching the page fills the touched area with Library's selected colour.
 */
public class ColoringView extends View {

  /**
   * Largest difference per colour channel that still counts as the touched colour, so the
   * slightly varied pixels of a compressed picture are filled as one area.
   */
  private static final int TOLERANCE = 32;

  /**
   * FILTER_BITMAP_FLAG smooths the page when it is scaled.
   */
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Matrix drawMatrix = new Matrix();
  /**
   * Null until setBitmap; until then onDraw draws nothing and touches go to the default handling.
   */
  private Bitmap bitmap;

  public ColoringView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows a copy of the page, so the given bitmap itself is never painted on.
   */
  public void setBitmap(Bitmap bitmap) {
    // ARGB_8888 and mutable, so getPixels and setPixels work whatever config the source bitmap
    // has.
    this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap != null) {
      canvas.drawBitmap(bitmap, getDrawMatrix(), paint);
    }
  }

  /**
   * Page to view: scaled to fit the view, keeping its aspect ratio, and centred.
   */
  private Matrix getDrawMatrix() {
    // Recomputed on every draw and touch, so a change in the view's size needs no extra handling.
    drawMatrix.setRectToRect(
        new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
        new RectF(0, 0, getWidth(), getHeight()),
        Matrix.ScaleToFit.CENTER);
    return drawMatrix;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || bitmap == null) {
      return super.onTouchEvent(event);
    }
    // Only the press fills. Moves and lifts are still consumed by returning true, so the gesture
    // stays with this view.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Maps the touch back through the drawing scale to a pixel of the page.
      Matrix inverse = new Matrix();
      // Inversion fails when the matrix squashes the page to nothing, as for a view of zero size;
      // the touch is then ignored.
      if (getDrawMatrix().invert(inverse)) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // The cast truncates toward zero, so a point at -0.5 becomes pixel 0 and still counts as
        // on the page.
        int x = (int) point[0];
        int y = (int) point[1];
        // Touches in the margins around the centred page map outside it and are ignored.
        if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
          floodFill(x, y, Library.getInstance().getSelectedColor());
          invalidate();
        }
      }
    }
    return true;
  }

  /**
   * Replaces the colour of the area around (x, y) that is joined to it through up, down, left and
   * right neighbours of about the same colour.
   */
  private void floodFill(int x, int y, int newColor) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

    // Pixels are stored row by row, with (x, y) at y * width + x; for a width of 100, pixel (3, 2)
    // is at index 203.
    int targetColor = pixels[y * width + x];
    // An exact match would change nothing; colours that are only close still run the fill.
    if (targetColor == newColor) {
      return;
    }
    // A pixel is marked when it is queued, so it enters the queue at most once. Checking for the
    // new colour alone could not stop repeats, because the new colour may lie within TOLERANCE of
    // the target.
    boolean[] visited = new boolean[width * height];
    ArrayDeque<Integer> queue = new ArrayDeque<>();
    queue.add(y * width + x);
    visited[y * width + x] = true;
    while (!queue.isEmpty()) {
      int index = queue.poll();
      pixels[index] = newColor;
      // Converts the index back to column and row, so that neighbours do not wrap across the left
      // and right edges.
      int px = index % width;
      int py = index / width;
      if (px > 0) {
        visit(pixels, visited, queue, index - 1, targetColor);
      }
      if (px < width - 1) {
        visit(pixels, visited, queue, index + 1, targetColor);
      }
      if (py > 0) {
        visit(pixels, visited, queue, index - width, targetColor);
      }
      if (py < height - 1) {
        visit(pixels, visited, queue, index + width, targetColor);
      }
    }
    // Written back once, after the whole area is filled.
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
  }

  private static void visit(int[] pixels, boolean[] visited, ArrayDeque<Integer> queue, int index,
      int targetColor) {
    if (!visited[index] && isSameColor(pixels[index], targetColor)) {
      visited[index] = true;
      queue.add(index);
    }
  }

  private static boolean isSameColor(int color, int targetColor) {
    // Alpha is compared as well, so a transparent area and an opaque area of similar colour stay
    // separate.
    return Math.abs(Color.alpha(color) - Color.alpha(targetColor)) <= TOLERANCE
        && Math.abs(Color.red(color) - Color.red(targetColor)) <= TOLERANCE
        && Math.abs(Color.green(color) - Color.green(targetColor)) <= TOLERANCE
        && Math.abs(Color.blue(color) - Color.blue(targetColor)) <= TOLERANCE;
  }
}
