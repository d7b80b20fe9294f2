/*
 * Shows each DrawerItem's category name in an item_drawer_tile view and hands the tapped
 * DrawerItem to listener. The item object is captured when the tile is bound, so a tap reports
 * what was bound there, not a re-read position. Changes to items therefore need a notify call so
 * the tiles are bound again.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.DrawerItem;

import java.util.List;

/**
 * The dashboard's tiles (drawer and categories): each shows its name, and a tap reports the item.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Receives the tapped tile. */
    public interface Listener {
        /**
         * Receives the bound DrawerItem itself, so the receiver needs no index lookup into the
         * list.
         */
        void onDrawerItemClick(DrawerItem item);
    }

    public final Context context;
    public final List<DrawerItem> items;
    /**
     * Read on each tap, so it can be set after construction. When it is null, taps are ignored.
     */
    public Listener listener;

    public DrawerAdapter(Context context, List<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_tile, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.tile_name);
        name.setText(item.getCategoryName());
        // A new click handler replaces the old one on every bind, so a reused view reports its
        // latest item and not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDrawerItemClick(item);
            }
        });
    }
}
