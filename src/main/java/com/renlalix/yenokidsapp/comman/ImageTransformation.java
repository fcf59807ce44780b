/*
 * Makes Picasso Transformation objects that resize a downloaded bitmap to a fixed width. Each has
 * a cache key that includes the width.
 */
package com.renlalix.yenokidsapp.comman;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformations that scale a picture to a given width.
 */
public class ImageTransformation {

    /**
     * Scales the bitmap to targetWidth pixels wide and keeps its aspect ratio, so a 400 x 300
     * picture becomes 200 x 150 for a width of 200. A width of 0 or less (a view not laid out
     * yet) leaves the bitmap as it is.
     */
    public static Transformation getTransformation(final int targetWidth) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Returning the source itself also skips the recycle step below.
                if (targetWidth <= 0 || source.getWidth() == targetWidth) {
                    return source;
                }
                // The float multiply runs before the divide, so the ratio is not cut off by
                // integer division. Math.max keeps at least one row: 1000 x 1 scaled to width 100
                // gives 0.1, which rounds to 0 and becomes 1.
                int targetHeight = Math.max(1, Math.round((float) source.getHeight() * targetWidth / source.getWidth()));
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
                // Picasso expects the source to be recycled when a new bitmap is returned.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso caches results by this key, so each width needs its own.
                return "ImageTransformation-width-" + targetWidth;
            }
        };
    }
}
