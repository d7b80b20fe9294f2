/*
 * Starts a photo search when the keyboard's Done action fires. Returning true for IME_ACTION_DONE
 * marks the event as consumed. Every other action returns false, so the default editor handling
 * still runs.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class OnlinePhotosEditorActionListener implements TextView.OnEditorActionListener {

    public final OnlinePhotosListActivity activity;

    public OnlinePhotosEditorActionListener(OnlinePhotosListActivity activity) { this.activity = activity; }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.performSearch();
            return true;
        }
        return false;
    }

}
