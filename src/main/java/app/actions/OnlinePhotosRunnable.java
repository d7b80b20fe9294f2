package app.actions;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class OnlinePhotosRunnable implements Runnable {
    public final int action;
    public final OnlinePhotosListActivity activity;

    public OnlinePhotosRunnable(OnlinePhotosListActivity a, int t) {
        this.action = t;
        this.activity = a;
    }

    @Override
    public final void run() {
        // The action code is ignored; every run finishes with the selected URL.
        OnlinePhotosListActivity.returnSelectedPhoto(activity);
    }
}
