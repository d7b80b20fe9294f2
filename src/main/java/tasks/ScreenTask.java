package tasks;

import app.dispatch.ScheduleCallback;

import android.content.Intent;

import app.actions.ArticlesPageListener;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.ArticlesListActivity;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;

/**
 * Background task of the app (kind picks the job). Kind 1 shows the article screen's more-apps
 * banner, kind 4 the dashboard's. Kind 2 opens the articles list once the dashboard has its first page. Kind 5 attaches the one-time Realtime Database
 * listener of the picture quote list to the reference that activity.currentLoadTask points at.
 */
public final class ScreenTask implements Runnable {
    public final int kind;
    public final Object owner;

    public ScreenTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The more-apps banner of the article screen touches views, so it runs on the UI
                // thread.
                DetailArticleActivity activity = (DetailArticleActivity) this.owner;
                activity.runOnUiThread(activity::loadBanner);
                break;
            }
            case 4: {
                // After remote config (RemoteConfigCallback): the dashboard's more-apps tile, on the
                // UI thread, so it runs once the callback has read the tile config.
                MainActivity activity = (MainActivity) ((app.config.RemoteConfigCallback) this.owner).first;
                activity.runOnUiThread(activity::loadMoreAppsTile);
                break;
            }
            case 2: {
                MainActivity activity = ((ArticlesPageListener) this.owner).activity;
                // The dashboard's progress dialog is dismissed before the articles list starts.
                Utils.dismissDialog(activity.progressDialog);
                activity.startActivity(new Intent(activity, ArticlesListActivity.class));
                break;
            }
            case 5:
            // Any kind other than 1, 2 and 4 lands here, so the owner must then be a
            // PictureQuotesListActivity.
            default: {
                PictureQuotesListActivity activity = (PictureQuotesListActivity) this.owner;
                // A single-value listener fires once with the current data and then removes
                // itself, so each run of this task reads the reference once.
                activity.currentLoadTask.addListenerForSingleValueEvent(new ScheduleCallback(5, activity));
                break;
            }
        }
    }
}
