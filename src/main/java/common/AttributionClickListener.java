package common;

import android.view.View;

import app.quotes.Utils;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;
import com.galnonia.torvevio.models.UnsplashPhoto;

/**
 * Tap on the source name of the attribution line (kind 4): opens the photo site, with the app as
 * referrer for Unsplash, or the photo's own page for Pixabay.
 */
public final class AttributionClickListener implements View.OnClickListener {
    public final OnlinePhotosListActivity activity;
    public final int kind;
    public final UnsplashPhoto photo;

    public AttributionClickListener(OnlinePhotosListActivity activity, int kind, UnsplashPhoto photo) {
        this.activity = activity;
        this.kind = kind;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        // Spaces become underscores for the query value, for example "My App" becomes "My_App".
        String ref = activity.getString(R.string.app_name).replace(" ", "_");
        // Any source other than "unsplash" opens the photo's own page. photoSource must not be
        // null.
        String url = activity.photoSource.equals("unsplash")
                ? "https://unsplash.com/?utm_source=" + ref + "&utm_medium=referral"
                : photo.getPageUrl();
        Utils.openUrl(activity, url);
        Utils.logEvent(activity.analytics, activity.logTag, "ONLINE_PHOTO", "LINK_SOURCE");
    }
}
