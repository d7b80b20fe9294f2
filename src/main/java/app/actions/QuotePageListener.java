/*
 * Reacts to the detail screen's pager landing on a new quote: it records the position, sets the
 * favourite button for that quote, may store the swipe-toast preference, and asks AppState to show
 * an interstitial.
 */
package app.actions;

import androidx.viewpager.widget.ViewPager;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.QuoteImage;

import java.util.ArrayList;

import app.quotes.AppState;

public final class QuotePageListener extends ViewPager.SimpleOnPageChangeListener {
    public final DetailQuoteImageActivity activity;

    public QuotePageListener(DetailQuoteImageActivity detailQuoteImageActivity) {
        this.activity = detailQuoteImageActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        DetailQuoteImageActivity detailQuoteImageActivity = this.activity;
        // Stored before the list check, so storyPos follows the pager even when the list is empty;
        // the credit menu reads it.
        detailQuoteImageActivity.storyPos = i;
        ArrayList arrayList = MainActivity.selectedQuoteList;
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        QuoteImage quoteImage = (QuoteImage) MainActivity.selectedQuoteList.get(detailQuoteImageActivity.storyPos);
        // Filled icon for favourites, outline otherwise.
        int iconRes = !detailQuoteImageActivity.prefs.isFavourite(quoteImage) ? R.drawable.ic_favorite_not_selected : R.drawable.ic_favorite;
        detailQuoteImageActivity.favouriteButton.setImageResource(iconRes);
        // The drawable id is also kept as the button's tag, e.g. ic_favorite when the quote is a
        // favourite.
        detailQuoteImageActivity.favouriteButton.setTag(Integer.valueOf(iconRes));
        // After at least four launches, a swipe stores KEY_SWIPE_QUOTE_TOAST as true; the
        // activity's swipeToastShown flag is not changed here.
        if (!detailQuoteImageActivity.swipeToastShown && MainActivity.appLaunchCount > 3) {
            detailQuoteImageActivity.prefs.putBoolean("KEY_SWIPE_QUOTE_TOAST", true);
        }
        // Called on every page change with false as the second argument; whether an ad appears is
        // left to AppState.
        AppState.showInterstitial(detailQuoteImageActivity.activity, false);
        AppState.onPageChangeComplete();
    }
}
