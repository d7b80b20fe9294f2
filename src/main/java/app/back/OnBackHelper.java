/*
 * Registers one platform back callback with a view's dispatcher and unregisters it again. The
 * callback field holds the registered instance, so register does nothing while one is held. A
 * cancelable sheet registers at overlay priority; otherwise it registers at default priority.
 */
package app.back;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.s_2;

import java.util.Objects;

public class OnBackHelper {

  public OnBackInvokedCallback callback;

  public void register(BackListener callbacks, View parentView, boolean cancelable) {
    if (callback != null) {
      return;
    }

    OnBackInvokedDispatcher dispatcher = parentView.findOnBackInvokedDispatcher();
    if (dispatcher == null) {
      // No View root.
      return;
    }

    dispatcher.registerOnBackInvokedCallback(
            cancelable
                    ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                    : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            (callback = createCallback(callbacks)));
  }

  public OnBackInvokedCallback createCallback(BackListener callbacks) {
    Objects.requireNonNull(callbacks);
    return new s_2(3, callbacks);
  }

  public void unregister(View view) {
    OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
    if (dispatcher == null) {
      // No View root.
      return;
    }

    // Clearing the field after unregistering lets a later register call add a fresh callback.
    dispatcher.unregisterOnBackInvokedCallback(callback);
    callback = null;
  }
}
