package com.google.android.gms.internal.measurement;

import android.view.View;

import app.quotes.ui.OnTagClickListener;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

import java.util.List;

/**
 * The app's tag listener of the online photos screen (kind 29): a tapped tag is searched.
 */
public final class R1_2 implements OnTagClickListener {
    public final OnlinePhotosListActivity activity;
    public final List<String> tags;
    public final int kind;
    /** The registry map of the merged library role that RemoteConfigCallback type 0 reads. */
    public Object B;

    public R1_2(OnlinePhotosListActivity activity, List<String> tags, int kind) {
        this.activity = activity;
        this.tags = tags;
        this.kind = kind;
    }

    @Override
    public final void onTagClick(View view, int position, String tag) {
        activity.startSearch(tags.get(position));
    }

    // The same R8 name also stands for library internals no job reaches (Glide's grouped bitmap
    // map in TypedHolder, a logger holder in WorkItem): the members they call, with no logic.

    public R1_2(int kind) {
        this(null, null, kind);
    }

    public Object B(Object key) {
        return null;
    }

    public void J(Object key, Object value) {
    }

    public Object M() {
        return null;
    }
}
