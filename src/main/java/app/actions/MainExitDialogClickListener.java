/*
 * Handles the buttons of the main screen's exit and promotional dialogs, each instance bound to
 * one action code. Every click first hides the keyboard, then dismisses the dialog and logs an
 * analytics event. Code 0 and any code above 4 also finish the activity, and code 3 opens a store
 * page through Utils.openPlayStore.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.MainActivity;

public final class MainExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int action;

    public MainExitDialogClickListener(MainActivity a, Dialog d, int t){
        this.activity   = a;
        this.dialog     = d;
        this.action    = t;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int action = this.action;

        Utils.hideKeyboard(activity);

        if(action == 0){
            Utils.logEvent(activity.analytics, activity.screenClassName, "TRENDING_APP", "EXIT");
            dialog.dismiss();
            activity.finish();
        }
        else if(action == 1){
            Utils.logEvent(activity.analytics, activity.screenClassName, "TRENDING_APP", "CANCEL");
            dialog.dismiss();
        }

        else if(action == 2){
            dialog.dismiss();
            Utils.logEvent(activity.analytics, activity.screenClassName, "NEW_APP", "CLOSE");
        }

        // EXIT BANNER
        else if(action == 3){
            dialog.dismiss();
            // Recorded before the store page opens; the same install event is then logged under
            // both the analytics screen and the class name.
            activity.exitBannerShown = true;
            Utils.openPlayStore(activity, activity.bannerUrl);
            Utils.logEvent(activity.analytics, activity.analyticsScreen, "EXIT_BANNER_APP", "NEW_APP_INSTALL" + activity.bannerAppId);
            Utils.logEvent(activity.analytics, activity.screenClassName, "EXIT_BANNER_APP", "NEW_APP_INSTALL" + activity.bannerAppId);
        }
        else if(action == 4){
            dialog.dismiss();
            Utils.logEvent(activity.analytics, activity.screenClassName, "EXIT_BANNER_APP", "EXIT_NO");
        }
        else {
            dialog.dismiss();

            // Any code other than 0 to 4 lands here: the activity is finished right after the
            // dialog is dismissed.
            activity.finish();
            Utils.logEvent(activity.analytics, activity.screenClassName, "EXIT_BANNER_APP", "EXIT_YES");
        }
    }
}
