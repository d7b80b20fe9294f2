/*
 * Lists videos in a RecyclerView with one VideoHolder layout. Each bind turns the item's
 * "dd-MM-yyyy HH:mm:ss" upload time into a relative age, shortens long titles, shows the duration
 * and loads the thumbnail from a Firebase Storage path with Glide. The more button gets a new
 * ActionClickListener on each bind, carrying the adapter, the holder and the item. Preferences and
 * analytics are fetched once in the constructor.
 */
package app.quotes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.quotes.Prefs;
import app.quotes.Utils;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.VideoInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FirebaseAnalytics firebaseAnalytics;
    public OnTagClickListener itemListener;
    public ArrayList items = new ArrayList();
    public Prefs prefs = null;
    /**
     * Read from preferences only in the constructor and not read again here.
     */
    public boolean likeShareWatchToastShown;
    public final String tag;

    public VideoAdapter(Context context, ArrayList arrayList) {
        this.likeShareWatchToastShown = false;
        this.tag = VideoAdapter.class.getSimpleName();
        this.items = arrayList;
        this.context = context;
        Prefs preferences = Prefs.getInstance(context);
        this.prefs = preferences;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        preferences.getBoolean("KEY_VIDEO_CHANNEL_SUBSCRIBED_TOAST");
        this.likeShareWatchToastShown = preferences.getBoolean("KEY_VIDEO_LIKE_SHARE_WATCH_TOAST");
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String timeAgo;
        String shownTitle;
        VideoHolder videoHolder = (VideoHolder) holder;
        VideoInfo videoInfo = (VideoInfo) this.items.get(position);
        String uploadDateTime = videoInfo.getUploadDateTime();
        try {
            // The current time is formatted and parsed back with the same pattern. That drops its
            // milliseconds and gives both dates the same default time zone before they are
            // subtracted.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String format = simpleDateFormat.format(new Date());
            // A null or malformed upload time throws here. The catch logs it and leaves the age
            // null, so the view shows empty text.
            Date uploadDate = simpleDateFormat.parse(uploadDateTime);
            Date currentDate = simpleDateFormat.parse(format);
            long time = currentDate.getTime() - uploadDate.getTime();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long seconds = timeUnit.toSeconds(time);
            long minutes = timeUnit.toMinutes(currentDate.getTime() - uploadDate.getTime());
            long hours = timeUnit.toHours(currentDate.getTime() - uploadDate.getTime());
            // Branches in order: under 60 seconds shows seconds, 1 to 59 minutes shows minutes, 1
            // to 24 hours shows hours, and anything else shows days. A 150-minute gap gives 9000
            // seconds and 150 minutes, which skip the first two branches, then 2 hours: "2 hours
            // ago". A 25-hour gap reads "1 days ago". An upload time in the future gives a
            // negative count of seconds.
            if (seconds < 60) {
                StringBuilder builder = new StringBuilder();
                builder.append(seconds);
                builder.append(" seconds ago");
                timeAgo = builder.toString();
            } else {
                if (minutes >= 60 || minutes < 1) {
                    if (hours >= 1 && hours <= 24) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(hours);
                        builder.append(" hours ago");
                        // uploadDateTime is reused to carry the chosen text into timeAgo below.
                        uploadDateTime = builder.toString();
                    } else {
                        long days = timeUnit.toDays(currentDate.getTime() - uploadDate.getTime());
                        StringBuilder builder = new StringBuilder();
                        builder.append(days);
                        builder.append(" days ago");
                        uploadDateTime = builder.toString();
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(minutes);
                    builder.append(" minutes ago");
                    uploadDateTime = builder.toString();
                }
                timeAgo = uploadDateTime;
            }
        } catch (Exception e) {
            Utils.logException(e);
            timeAgo = null;
        }
        // A null title becomes empty, so the length check never sees null.
        String episode = videoInfo.getTitle() != null ? videoInfo.getTitle() : "";
        // A title over 120 characters keeps its first 120 and gains "...", for 123 in all; a title
        // of exactly 120 is left whole.
        if (episode != null && episode.length() > 120) {
            StringBuilder builder = new StringBuilder();
            builder.append(episode.substring(0, 120));
            builder.append("...");
            shownTitle = builder.toString();
        } else {
            shownTitle = episode;
        }
        videoHolder.titleView.setText(shownTitle);
        videoHolder.timeAgoView.setText(timeAgo);
        videoHolder.durationView.setText(videoInfo.getDurationTime());
        try {
            String thumbnail = videoInfo.getThumbnail();
            FirebaseStorage storage = FirebaseStorage.getInstance();
            // The thumbnail value is a path under the storage root. A placeholder drawable shows
            // while it loads, and DATA caching stores only the downloaded bytes.
            Glide.with(this.context).load(storage.getReference().child(thumbnail)).placeholder(2131231030).diskCacheStrategy(DiskCacheStrategy.DATA).into(videoHolder.thumbnailView);
        } catch (Exception e) {
            // The text fields are already set, so a failed thumbnail leaves only the image
            // missing.
            Utils.logException(e);
        }
        // This replaces the listener VideoHolder set on this button, so after the first bind its
        // taps go to ActionClickListener instead of itemListener.
        videoHolder.moreButton.setOnClickListener(new ActionClickListener(this, videoHolder, videoInfo, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new VideoHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_video, recyclerView, false));
    }
}
