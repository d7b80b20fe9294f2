package app.actions;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.MainActivity;

// Posted on the main thread after the database result has been handled
public final class MainUiRunnable implements Runnable {
    public final int action;
    public final MainDataCallback owner;

    public MainUiRunnable(MainDataCallback o, int t) {
        this.action = t;
        this.owner = o;
    }

    @Override
    public final void run() {
        MainActivity activity = owner.activity;
        Utils.checkForUpdate(activity, activity.appUpdateInfo, false, "");
    }
}
