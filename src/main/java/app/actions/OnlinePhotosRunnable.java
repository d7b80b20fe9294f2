package app.actions;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class OnlinePhotosRunnable implements Runnable {
    public final int attempt;
    public final OnlinePhotosListActivity activity;

    public OnlinePhotosRunnable(OnlinePhotosListActivity a, int t) {
        this.attempt = t;
        this.activity = a;
    }

    @Override
    public final void run() {
        // The attempt code is ignored; every run finishes with the selected URL.
        OnlinePhotosListActivity.returnSelectedPhoto(activity);
    }
}
