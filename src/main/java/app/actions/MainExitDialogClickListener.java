package app.actions;

import android.app.Dialog;
import android.view.View;

import app.quotes.Utils;

import com.galnonia.torvevio.activities.MainActivity;

public final class MainExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int attempt;

    public MainExitDialogClickListener(MainActivity a, Dialog d, int t){
        this.activity   = a;
        this.dialog     = d;
        this.attempt    = t;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int attempt = this.attempt;

        // Runs for every code, before the dialog is dismissed.
        Utils.hideKeyboard(activity);

        // Codes 0 to 4 are handled one by one, and any other value exits after the exit banner.
        // Codes 0 and 5 and above close the activity.
        if(attempt == 0){
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "TRENDING_APP", "EXIT");
            dialog.dismiss();
            activity.finish();
        }
        else if(attempt == 1){
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "TRENDING_APP", "CANCEL");
            dialog.dismiss();
        }

        else if(attempt == 2){
            dialog.dismiss();
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "NEW_APP", "CLOSE");
        }

        // EXIT BANNER
        else if(attempt == 3){
            dialog.dismiss();
            // Records that the banner led to the store, so it can be checked before it is shown
            // again.
            activity.exitBannerShown = true;
            Utils.openPlayStore(activity, activity.bannerUrl);
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "EXIT_BANNER_APP", "NEW_APP_INSTALL" + activity.bannerAppId);
        }
        else if(attempt == 4){
            dialog.dismiss();
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "EXIT_BANNER_APP", "EXIT_NO");
        }
        else {
            dialog.dismiss();

            activity.finish();
            Utils.logEvent(activity.analytics, activity.analyticsBundle, "EXIT_BANNER_APP", "EXIT_YES");
        }
    }
}
