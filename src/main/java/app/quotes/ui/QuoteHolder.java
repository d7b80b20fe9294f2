/*
 * Holds one page of QuoteSlideAdapter's slider and, on a tap, opens DetailActivity for the quote
 * at that position. It reaches the host through its SlideListener, which it casts to MainActivity.
 * It then publishes the activity's quote list in the static MainActivity.textQuotes, records the
 * item opening and passes the quote's fields as string extras.
 */
package app.quotes.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quotes.Utils;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Quote;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class QuoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final QuoteSlideAdapter adapter;
    public final SlideListener listener;

    public TextView titleView = null;

    public AppCompatImageView iconView = null;

    public QuoteHolder(QuoteSlideAdapter quoteSlideAdapter, View view, SlideListener pageTapListener) {
        super(view);
        this.adapter = quoteSlideAdapter;
        this.titleView = view.findViewById(R.id.page_title);
        this.iconView = view.findViewById(R.id.page_icon);
        this.listener = pageTapListener;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // The cast sits outside the try, so it requires the listener given to the constructor to
        // be the MainActivity; any other type throws ClassCastException to the caller.
        MainActivity activity = (MainActivity) this.listener;
        try {
            // The list is published before the launch, and STORY_POS is an index into this same
            // list.
            MainActivity.textQuotes = activity.quoteList;
            Utils.onItemOpened(activity);
            activity.quoteList.size();
            ArrayList detailQuotes = MainActivity.textQuotes;
            // A null or empty list opens nothing. A position past the end throws inside the try
            // and is only logged.
            if (detailQuotes != null && detailQuotes.size() > 0) {
                Quote quote = (Quote) MainActivity.textQuotes.get(position);
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("STORY_POS", position);
                // These values go through String.valueOf, so a null object arrives as the text
                // "null", while STORY_AUTHOR is passed as returned.
                intent.putExtra("STORY_DESCRIPTION", String.valueOf(quote.getDescription()));
                intent.putExtra("STORY_AUTHOR", quote.getAuthor());
                intent.putExtra("STORY_ID", String.valueOf(quote.getId()));
                intent.putExtra("STORY_READ", String.valueOf(quote.getRead()));
                intent.putExtra("STORY_FAVOURITE", String.valueOf(quote.getFavourite()));
                activity.startActivity(intent);
                // The tap event is logged only once startActivity has returned without throwing.
                Utils.logEvent(activity.analytics, activity.screenClassName, "DASHBOARD", "VIEWPAGER_TAP");
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
