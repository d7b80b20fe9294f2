/*
 * Firestore query completion listener that hands the task to the articles activity. Modes 0 and 1
 * go to onLoadComplete, and mode 2 and any other value go to onReloadComplete. The task is passed
 * on unchanged, so the activity handles both success and failure.
 */
package app.actions;

import com.galnonia.torvevio.activities.ArticlesListActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

public final class ArticlesListCallback implements OnCompleteListener<QuerySnapshot> {

    public final int mode;
    public final ArticlesListActivity activity;

    public ArticlesListCallback(ArticlesListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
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
