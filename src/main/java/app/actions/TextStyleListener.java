/*
 * Applies a tapped tag to the quote text on the detail screen. Action 0 treats the position as an
 * index into the activity's colorValues, and any other action as an index into
 * DetailActivity.fontFiles. The chosen value is also saved, in MainActivity.textColorHex or in
 * savedFontStyle. An analytics event is logged for each change.
 */
package app.actions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.Utils;
import app.quotes.ui.OnTagClickListener;

public final class TextStyleListener implements OnTagClickListener {
    public final int action;
    public final DetailActivity activity;

    public TextStyleListener(DetailActivity detailActivity, int action) {
        this.action = action;
        this.activity = detailActivity;
    }

    @Override // app.quotes.ui.OnTagClickListener
    public final void onTagClick(View view, int position, String tag) {
        int action = this.action;
        DetailActivity detailActivity = this.activity;
        switch (action) {
            case 0:
                Utils.clickFeedback(detailActivity);
                // Tapping the color already selected does nothing, not even the event. The index
                // is stored before parsing, so a bad color string still becomes the selection
                // while the text keeps its old color.
                if (detailActivity.selectedColorIndex != position) {
                    detailActivity.selectedColorIndex = position;
                    try {
                        // Color.parseColor throws IllegalArgumentException on a bad string, and an
                        // out-of-range position throws inside this try too. Both are logged, and
                        // the hex is saved only after parsing succeeds.
                        detailActivity.quoteText.setTextColor(Color.parseColor(detailActivity.colorValues[position]));
                        MainActivity.textColorHex = detailActivity.colorValues[position];
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                    Utils.logEvent(detailActivity.firebaseAnalytics, detailActivity.className, "TEXT_SETTINGS", "TEXT_COLOR");
                    return;
                }
                return;
            default:
                // Fonts have no repeat check, so tapping the same font reloads it and logs again.
                // The file is read from the fonts folder in assets, and savedFontStyle changes
                // only if createFromAsset returns without throwing.
                detailActivity.selectedFontIndex = position;
                try {
                    Typeface typeface = Typeface.createFromAsset(detailActivity.getAssets(), "fonts/" + DetailActivity.fontFiles[position]);
                    detailActivity.savedFontStyle = DetailActivity.fontFiles[position];
                    TextView textView = detailActivity.quoteText;
                    if (textView != null) {
                        textView.setTypeface(typeface);
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
                Utils.logEvent(detailActivity.firebaseAnalytics, detailActivity.className, "TEXT_SETTINGS", "FONT_STYLE");
                return;
        }
    }
}
