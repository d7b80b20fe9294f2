/*
 * Hides loading UI on the online photos screen. Mode 0 sets the activity's loadingLayout to GONE,
 * and any other mode closes loadingDialog through Utils.dismissDialog. It holds no state beyond
 * the activity and mode given at construction.
 */
package app.actions;

import android.view.View;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class OnlinePhotosDismissRunnable implements Runnable {

    public final int mode; public final OnlinePhotosListActivity activity;

    public OnlinePhotosDismissRunnable(OnlinePhotosListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            default:
                Utils.dismissDialog(activity.loadingDialog);
        }
    }

}
