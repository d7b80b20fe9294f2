package app.quotes.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

/**
 * Horizontal strip of the text settings. Mode 0 shows a sample of each font (Typeface items),
 * mode 1 a swatch of each colour ("#RRGGBB" items). The selected item is drawn opaque, the others
 * faded; a tap selects the item and reports it to itemClickListener.
 */
public final class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Object[] items;
    public int selected;
    public final int mode;
    public OnTagClickListener itemClickListener;

    /**
     * selected is an index into items. A value outside 0 to length minus 1 leaves every item
     * faded.
     */
    public StyleAdapter(Context context, Object[] items, int selected, int mode) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_style, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView sample = holder.itemView.findViewById(R.id.style_sample);
        if (mode == 0) {
            sample.setTypeface((Typeface) items[position]);
        } else {
            // Colour swatches clear the text so that only the background colour shows.
            sample.setText("");
            // parseColor throws IllegalArgumentException on a string it cannot parse, such as one
            // without a leading '#'.
            sample.setBackgroundColor(Color.parseColor((String) items[position]));
        }
        // Alpha is set on every bind, so a recycled view never keeps the state of the item it
        // showed before.
        holder.itemView.setAlpha(position == selected ? 1f : 0.5f);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, not captured at bind time.
            selected = holder.getAdapterPosition();
            // The whole list is redrawn so the old selection fades and the new one turns opaque.
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onTagClick(view, selected, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
