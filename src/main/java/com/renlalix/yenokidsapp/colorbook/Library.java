/*
 * Keeps one app-wide Library that holds a Context and the selected color, which is blue until
 * setSelectedColor changes it. initialize must run exactly once before getInstance is used, and a
 * second call throws. Asset streams are opened lazily, each time a provider's getStream is called.
 */
package com.renlalix.yenokidsapp.colorbook;

import android.content.Context;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

public class Library {
  private final Context context;

  private int selectedColor = Color.BLUE;

  public static Library getInstance() {
    return Utils.verifyNotNull(instance);
  }

  private static Library instance;
  public static void initialize(Context context) {
    if (instance != null) {
      throw new RuntimeException("Library initialize can only be called once.");
    }
    instance = new Library(context);
  }

  private Library(Context context) {
    this.context = context;
  }



  private InputStreamProvider getInputStreamProviderForAssetPath(final String pathName) {
    return new InputStreamProvider() {
      @Override
      public InputStream getStream() {
        try {
          return context.getAssets().open(pathName);
        } catch (IOException e) {
          // A missing or unreadable asset surfaces as an unchecked exception, because getStream
          // cannot declare IOException.
          throw new RuntimeException(e);
        }
      }
    };
  }

  public void setSelectedColor(int newColor) {
    selectedColor = newColor;
  }

  public int getSelectedColor() {
    return selectedColor;
  }
}
