// Stands in for an ad-placing list adapter missing from the app's code (no constructor anywhere); only DispatchWrapper.onAdLoaded names it, and no job reaches that.
package app.quotes.ui;

import android.app.Activity;
import java.util.ArrayList;

public class ShareAdapter {
    public Activity activity;
    public ArrayList pendingAds;
    public ArrayList items;
    public Billing billing;

    public static class Billing {
        public boolean isPremium() {
            return false;
        }
    }
}
