/*
 * Binds each Quote in the shared list to an inflated item_text_quote card. The card gets the
 * BackgroundUtils background for the quote's stored background id, the quote's HTML description as
 * its text, and two click handlers. The list is kept by reference, so the activity must call the
 * adapter's notify methods after changing it. itemClickListener is read on each tap, so it can be
 * set or cleared at any time.
 */
package adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.models.Quote;

import java.util.ArrayList;

import app.quotes.BackgroundUtils;

/**
 * Text quote cards of TextQuotesListActivity, each over the background its quote was given. A tap
 * on the card goes to itemClickListener; the download button saves the card as a picture.
 */
public final class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped card and the holder's position at tap time. That position is
     * RecyclerView.NO_POSITION while the item is being removed.
     */
    public interface ItemListener {
        void onItemClick(View view, int position);
    }

    public final TextQuotesListActivity activity;
    public final ArrayList<Quote> quotes;
    public ItemListener itemClickListener;

    public QuoteAdapter(TextQuotesListActivity activity, ArrayList<Quote> quotes) {
        this.activity = activity;
        this.quotes = quotes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_quote, parent, false);
        // The empty anonymous body is needed because RecyclerView.ViewHolder is abstract. Views
        // are looked up again on each bind rather than cached here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Quote quote = quotes.get(position);
        View card = holder.itemView;
        // The current BackgroundUtils.dbReady flag is read at bind time and passed along with the
        // quote's background id.
        BackgroundUtils.setRandomBackground(activity, card.findViewById(R.id.quote_item_background), quote.getBackgroundId(), BackgroundUtils.dbReady);
        ((TextView) card.findViewById(R.id.quote_item_text)).setText(Html.fromHtml(quote.getDescription()));
        // A new listener is set on every bind so it captures this holder. The position is read
        // when tapped, not when bound, so it stays right after items move.
        card.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        // downloadQuote gets the inner quote_item_card view, not the whole row view.
        card.findViewById(R.id.quote_item_download).setOnClickListener(view ->
                TextQuotesListActivity.downloadQuote(activity, card.findViewById(R.id.quote_item_card)));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
