/*
 * Two static helpers for the colouring code: a null check that returns its argument so it can wrap
 * an expression, and removal of a global layout listener through the view's current tree observer.
 */
package com.renlalix.yenokidsapp.colorbook;

import android.view.View;
import android.view.ViewTreeObserver;

public class Utils {

  /**
   * Returns the value it is given; a null value throws, for example Library.getInstance before
   * Library.initialize.
   */
  public static <T> T verifyNotNull(T value) {
    if (value == null) {
      throw new NullPointerException("Value must not be null.");
    }
    return value;
  }

  public static void removeOnGlobalLayoutListener(
      View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
  }
}
