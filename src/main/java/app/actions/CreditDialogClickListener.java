/*
 * Handles the two controls of the article credit dialog. Type 0 closes the dialog, and any other
 * type opens ArticleSourceActivity for MainActivity.selectedArticle. The dialog is held so the
 * close branch can dismiss it, and the open branch hands this listener to a delayed task. Both
 * branches give click feedback and log an analytics event.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.galnonia.torvevio.activities.ArticleSourceActivity;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.Utils;
import app.torvevio.core.DelayedTask;

public final class CreditDialogClickListener
        implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;
    public final DetailArticleActivity outer;

    public CreditDialogClickListener(DetailArticleActivity outer, Dialog dialog, int type) {
        this.type = type;
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (type) {

            case 0: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);
                // The dialog is dismissed after the click feedback and before the close event is
                // logged.
                dialog.dismiss();

                Utils.logEvent(act.analytics, act.TAG,
                        "DETAIL_ARTICLE", "CREDIT_DIALOG_CLOSE");
                break;
            }

            default: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);

                Intent sourceIntent = new Intent(act.activity, ArticleSourceActivity.class);
                // The URL and title are read from the static MainActivity.selectedArticle at click
                // time, so it must be non-null. SHOW_SOURCE is always true from this path.
                sourceIntent.putExtra("SOURCE_URL", MainActivity.selectedArticle.getSrc());
                sourceIntent.putExtra("SOURCE_TITLE", MainActivity.selectedArticle.getTitle());
                sourceIntent.putExtra("SHOW_SOURCE", true);
                act.startActivity(sourceIntent);

                // The DelayedTask with code 12 gets this listener. It runs 1000 ms after the
                // source activity is started, on the current thread's looper.
                Handler closeHandler = new Handler();
                closeHandler.postDelayed(
                        new DelayedTask(12, this), 1000);

                Utils.logEvent(act.analytics, act.TAG,
                        "DETAIL_ARTICLE", "CREDIT_OPEN_SOURCE");
                break;
            }
        }
    }
}
