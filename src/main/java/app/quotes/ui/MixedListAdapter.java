/*
 * Drives a RecyclerView in one of two modes fixed at construction. Mode 0 shows categories as
 * UnsplashPhoto items through CategoryHolder, and any other value shows stories through
 * StoryHolder. The adapter-wide mode, not RecyclerView's per-row view type, picks the holder, the
 * bind code and the item cast, so every item must match the mode or the cast throws. Images load
 * with Glide, and story icons come from Firebase Storage paths. Both holder types report taps
 * through the shared itemListener.
 */
package app.quotes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.UnsplashPhoto;
import com.galnonia.torvevio.models.Story;

import java.util.ArrayList;

public final class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public OnTagClickListener itemListener;
    /**
     * The list is kept by reference from the constructor, so the caller's later edits show up once
     * the adapter is notified.
     */
    public final ArrayList items;
    /**
     * 0 selects categories; every other value selects stories.
     */
    public final int viewType;

    /**
     * Both branches assign the same fields, so the mode only matters in the methods below.
     */
    public MixedListAdapter(final Context context, ArrayList arrayList, int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                this.context = context;
                this.items = arrayList;
                return;
            default:
                this.context = context;
                this.items = arrayList;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches count the same list. A null list gives zero rows instead of an exception.
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = this.items;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            default:
                ArrayList storyList = this.items;
                if (storyList != null) {
                    return storyList.size();
                }
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                final CategoryHolder categoryHolder = (CategoryHolder) holder;
                final UnsplashPhoto category = (UnsplashPhoto) this.items.get(position);
                try {
                    // ALL caching keeps both the downloaded and the cropped image on disk, and the
                    // placeholder shows until the load finishes.
                    String thumbnailUrl = category.getThumbnailUrl();
                    Glide.with(this.context).load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.place_holder).into(categoryHolder.thumbnailView);
                    String name = category.getName();
                    categoryHolder.nameButton.setText(name);
                    return;
                } catch (Exception e) {
                    // The name is set after the image request, so an exception from that request
                    // also skips the name. The row then keeps whatever text the recycled view had.
                    Utils.logException(e);
                    return;
                }
            default:
                // Title, description and rating are set before the try, so they still show when
                // the icon load fails.
                StoryHolder storyHolder = (StoryHolder) holder;
                final Story story = (Story) this.items.get(position);
                String storyName = story.getName();
                storyHolder.titleView.setText(storyName);
                final String description = story.getDescription();
                storyHolder.descriptionView.setText(description);
                final String rating = story.getRating();
                storyHolder.ratingView.setText(rating);
                try {
                    String iconUrl = story.getIconUrl();
                    // The icon value is a path under the storage root, not a web address. DATA
                    // caching keeps only the downloaded bytes, and a fixed drawable shows if the
                    // load fails.
                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    Glide.with(this.context).load(storage.getReference().child(iconUrl)).error(2131231032).diskCacheStrategy(DiskCacheStrategy.DATA).into(storyHolder.thumbnailView);
                    return;
                } catch (Exception e) {
                    Utils.logException(e);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        // The type argument is ignored, so every row comes from the mode's single layout. The view
        // is inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches it.
        switch (this.viewType) {
            case 0:
                return new CategoryHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_category, recyclerView, false));
            default:
                return new StoryHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_story, recyclerView, false));
        }
    }
}
