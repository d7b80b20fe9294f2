/*
 * Dispatches one click handler over four behaviours, chosen by the type code given at
 * construction. The fields outer, first and second hold the objects that each behaviour casts them
 * to. Types 0 and 1 pass first as a string to Utils.openPlayStore, from the article screen or the
 * main screen. Type 2 builds a profile link for a photo's author, and any other type opens an
 * options popup for a video row. Every branch records an analytics event through Utils.logEvent.
 */
package app.actions;

import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;

import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

import app.quotes.Utils;
import app.quotes.ui.VideoAdapter;
import app.quotes.ui.VideoHolder;
import app.torvevio.core.DelayedTask;

public final class ActionClickListener
        implements View.OnClickListener {
    /**
     * The type is fixed at construction, so one listener instance always runs the same branch.
     */
    public final int type;
    /**
     * These three are untyped, and each branch casts them. A type code paired with the wrong
     * objects therefore fails with ClassCastException at click time, not at construction.
     */
    public final Object outer;
    public final Object first;
    public final Object second;

    public ActionClickListener(Object outer, Object first,
                               Object second, int type) {
        this.type = type;
        this.outer = outer;
        this.first = first;
        this.second = second;
    }

    public final void onClick(View view) {
        switch (type) {

            case 0: {
                // Type 0 passes first to openPlayStore, and second only feeds the logged label:
                // second "X" logs "DETAIL_TAP - X".
                DetailArticleActivity act = (DetailArticleActivity) outer;
                Utils.clickFeedback(act.activity);
                Utils.animateClick(act.activity, view);

                Utils.openPlayStore(act.activity, (String) first);

                Utils.logEvent(act.analytics, act.TAG,
                        "MORE_APPS_TILE_BANNER",
                        "DETAIL_TAP - " + (String) second);
                break;
            }

            case 1: {
                MainActivity act = (MainActivity) outer;
                Utils.clickFeedback(act);
                // Type 1 casts outer to MainActivity and passes it as the context for feedback,
                // the store call and the snackbar resource lookup.
                Utils.openPlayStore(act, (String) first);
                Utils.showSnackbar(act.rootLayout, act.snackbarAnchor,
                        act.getResources().getString(2131952117), -1);
                Utils.logEvent(act.analytics, act.screenClassName, "NEW_APP", "NEW_APP_INSTALL");

                // The no-argument Handler binds to the current thread's looper, and the
                // DelayedTask with code 15 and this listener runs 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedTask(15, this), 500);
                break;
            }

            case 2: {
                OnlinePhotosListActivity act = (OnlinePhotosListActivity) outer;
                // The referral tag is a string resource with every space turned to an underscore,
                // so "My App" becomes "My_App".
                String ref = act.getResources().getString(2131951678)
                        .replace(" ", "_");
                // Only an exact "unsplash" photoSource gets the @username link with utm parameters
                // built from first and the tag. Any other value, including a different case,
                // builds a user link from second and first joined by a dash.
                String url = act.photoSource.equals("unsplash")
                        ? "https://unsplash.com/@" + (String) first +
                        "?utm_source=" + ref + "&utm_medium=referral"
                        : "https://pixabay.com/users/" + (String) second + "-" + (String) first;

                Utils.openUrl(act.activity, url);
                Utils.logEvent(act.analytics, act.logTag,
                        "ONLINE_PHOTO", "LINK_USER");
                break;
            }

            default: {
                VideoAdapter act = (VideoAdapter) outer;
                Utils.clickFeedback(act.context);

                // In the default branch, first must be the VideoHolder whose moreButton anchors
                // the popup.
                VideoHolder holder = (VideoHolder) first;
                PopupMenu popup = new PopupMenu(act.context, holder.moreButton);
                popup.inflate(2131689484);

                // The menu handler is built with code 2 and given this listener, so it holds the
                // same outer and first that this click used.
                popup.setOnMenuItemClickListener(
                        new MenuItemClickHandler(2, this));
                popup.show();

                Utils.logEvent(act.firebaseAnalytics, act.tag, "VIDEO_BUTTONS", "OPTIONS");
                break;
            }
        }
    }
}
