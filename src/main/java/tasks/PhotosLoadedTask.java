package tasks;

import android.view.View;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

/**
 * UI step of the app run on the main thread (kind picks the job). Kind 7 ends a photo load: when
 * loaded is true a page was parsed and the grid shows the shared list as it now is; the error
 * layout shows while that list is empty.
 */
public final class PhotosLoadedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final boolean loaded;

    public PhotosLoadedTask(int kind, Object owner, boolean loaded) {
        this.kind = kind;
        this.owner = owner;
        this.loaded = loaded;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
            // Every kind falls into this case, so the owner must be an OnlinePhotosListActivity
            // whatever the kind.
            default: {
                OnlinePhotosListActivity activity = (OnlinePhotosListActivity) this.owner;
                activity.progressBar.setVisibility(View.GONE);
                Utils.dismissDialog(activity.loadingDialog);
                // Without a parsed page the adapter is not notified, and the grid keeps what it
                // last drew.
                if (this.loaded) {
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.photoAdapter.notifyDataSetChanged();
                }
                // Emptiness is checked even when loaded is false, so a failed first load shows the
                // error layout.
                boolean empty = MainActivity.cachedItems.isEmpty();
                activity.errorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    activity.showAttribution(activity.infoText);
                }
                break;
            }
        }
    }
}
