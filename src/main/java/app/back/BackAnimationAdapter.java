/*
 * Adapts the platform's predictive back animation callback to a BackListener, wrapping each
 * platform BackEvent in a BackEventCompat. Start, progress and cancel are forwarded only while the
 * owner's callback field is non-null, but invoke is always forwarded to commit.
 */
package app.back;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import app.back.e_2;

public final class BackAnimationAdapter implements OnBackAnimationCallback {

  public final e_2 owner;
  public final BackListener listener;

  public BackAnimationAdapter(e_2 owner, BackListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onBackCancelled() {
    if (owner.callback != null) {
      listener.cancel();
    }
  }

  @Override
  public final void onBackInvoked() {
    listener.commit();
  }

  @Override
  public final void onBackProgressed(BackEvent backEvent) {
    if (owner.callback != null) {
      listener.progress(new androidx.activity.BackEventCompat(backEvent));
    }
  }

  @Override
  public final void onBackStarted(BackEvent backEvent) {
    if (owner.callback != null) {
      listener.start(new androidx.activity.BackEventCompat(backEvent));
    }
  }
}
