// Stands in for a library internal merged into the app (an androidx.activity back callback lambda); reached by no job.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class s_2 implements OnBackInvokedCallback {
    public s_2(int kind, Object target) {
    }

    @Override
    public void onBackInvoked() {
    }
}
