package core;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.VideoListActivity;

import app.quotes.ByteCallback;
import app.quotes.Utils;

/**
 * Takes a download's bytes for the screen that asked; kind 23 is the video list JSON of
 * VideoListActivity, kept for the session in MainActivity.videosJson. A failed download (null)
 * only dismisses the progress dialog.
 */
public final class VideoListDownloadCallback implements ByteCallback {
    public final int kind;
    public final Object owner;

    public VideoListDownloadCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onBytesReady(byte[] bytes) {
        // owner must be a VideoListActivity whatever the kind, or this cast throws.
        VideoListActivity activity = (VideoListActivity) owner;
        if (bytes == null) {
            Utils.dismissDialog(activity.progressDialog);
            return;
        }
        // Decoded with the platform charset, which is UTF-8 on Android. It is stored before
        // parsing so later opens can reuse it.
        MainActivity.videosJson = new String(bytes);
        activity.parseVideos(MainActivity.videosJson);
        // Runs after parsing, so the adapter sees the parsed videos.
        activity.setupAdapter();
    }
}
