/*
 * Bundles what a bottom sheet's back handling uses: the container view, the sheet cast to
 * BackListener, and a back helper chosen by SDK level (e_2 from API 34, a plain OnBackHelper on
 * 33, null below).
 */
package app.back;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.back.e_2;

public final class BackHandlerHolder {

  public final View view;
  public final BackListener callbacks;
  public final OnBackHelper backHelper;

  public BackHandlerHolder(BottomSheetBehavior bottomSheet, FrameLayout container) {
    this.backHelper =
            Build.VERSION.SDK_INT >= 34
                    ? new e_2()
                    : Build.VERSION.SDK_INT >= 33 ? new OnBackHelper() : null;
    this.callbacks = (BackListener) (Object) bottomSheet;
    this.view = container;
  }
}
