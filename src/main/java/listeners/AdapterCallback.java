/*
 * Turns taps on a picture quote row into actions: opening the detail screen for that row, or
 * loading the row's image through PictureQuotesListActivity.loadQuoteImage.
 */
package listeners;

import android.content.Intent;

import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.galnonia.torvevio.models.QuoteImage;

/**
 * Item actions of the picture quote list (kind 5). Positions index MainActivity.selectedQuoteList,
 * the list the adapter shows.
 */
public final class AdapterCallback {
    public final int kind;
    public final PictureQuotesListActivity activity;

    public AdapterCallback(int kind, PictureQuotesListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void openQuote(int position) {
        Intent intent = new Intent(activity, DetailQuoteImageActivity.class);
        // Only the row index is put in the intent, under STORY_POS; the quote object itself is
        // not.
        intent.putExtra("STORY_POS", position);
        activity.startActivity(intent);
    }

    public final void downloadQuote(int position) {
        // The element is cast to QuoteImage, so the list must hold one at this position or the
        // call throws ClassCastException.
        PictureQuotesListActivity.loadQuoteImage(activity, (QuoteImage) MainActivity.selectedQuoteList.get(position));
    }
}
