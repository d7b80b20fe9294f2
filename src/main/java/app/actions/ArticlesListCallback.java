package app.actions;

import com.galnonia.torvevio.activities.ArticlesListActivity;

import X2.d_2;
import X2.i_2;

/**
 * Modes 0 and 1 report a first load, 2 and any other a reload.
 */
public final class ArticlesListCallback implements d_2 {

    public final int mode;
    public final ArticlesListActivity activity;

    public ArticlesListCallback(ArticlesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void a(i_2 task) {
        switch (this.mode) {
            case 0:
                activity.onLoadComplete(task);
                break;
            case 1:
                activity.onLoadComplete(task);
                break;
            case 2:
                activity.onReloadComplete(task);
                break;
            default:
                activity.onReloadComplete(task);
        }
    }

}
