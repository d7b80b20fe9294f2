package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.quotes.Utils;
import app.quotes.ui.OnTagClickListener;

import com.galnonia.torvevio.activities.VideoListActivity;
import com.galnonia.torvevio.models.VideoInfo;

/**
 * Item tap of a screen's list; kind picks the screen. Kind 7: a video row opens the video's URL.
 * Kind 8: a cell of the background chooser returns its position as WALLPAPER_POSITION.
 */
public final class ListItemClickListener implements OnTagClickListener {
    public final int kind;
    public final Activity activity;

    public ListItemClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTagClick(View view, int position, String tag) {
        switch (this.kind) {
            case 7: {
                // position indexes the activity's videoList, so the owner must be a
                // VideoListActivity for kind 7.
                VideoInfo video = (VideoInfo) ((VideoListActivity) activity).videoList.get(position);
                Utils.openUrl(activity, video.getUrl());
                break;
            }
            case 8: {
                Intent intent = new Intent();
                intent.putExtra("WALLPAPER_POSITION", position);
                // The position goes back, as WALLPAPER_POSITION with RESULT_OK, to whoever started
                // this screen for a result. Any other kind does nothing.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
        }
    }
}
