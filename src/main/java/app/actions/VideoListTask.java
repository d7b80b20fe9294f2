/*
 * Scheduled steps for the video list screen, each acting on the VideoListActivity held at
 * construction.
 */
package app.actions;

import com.galnonia.torvevio.activities.VideoListActivity;

import app.quotes.AppState;
import app.quotes.Utils;
import app.torvevio.core.DispatchWrapper;

/**
 * Runs a VideoListActivity step by action code; codes 0 and 1 both dismiss the progress dialog,
 * any other code loads the banner ad.
 */
public final class VideoListTask implements Runnable {
    public final int action;
    public final VideoListActivity activity;

    public VideoListTask(VideoListActivity videoListActivity, int action) {
        this.action = action;
        this.activity = videoListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        VideoListActivity videoListActivity = this.activity;
        switch (action) {
            case 0:
                // Codes 0 and 1 run the same single step, passing the activity's progressDialog to
                // Utils.dismissDialog.
                Utils.dismissDialog(videoListActivity.progressDialog);
                return;
            case 1:
                Utils.dismissDialog(videoListActivity.progressDialog);
                return;
            default:
                // The banner goes into adContainer through adHelper, and its DispatchWrapper gets
                // code 27 and this task.
                AppState.loadAdaptiveBanner(videoListActivity, videoListActivity.adContainer, videoListActivity.adHelper, new DispatchWrapper(27, this));
                return;
        }
    }
}
