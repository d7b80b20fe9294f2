/*
 * Bundles a list of entries with a content source, a content store and a content resolver in final
 * fields, stored as given without any null checks.
 */
package app.data;

import android.content.ContentResolver;

import app.storage.ContentStore;

import java.util.List;

public final class ContentSources {

    public final List entries;
    public final ContentSource source;
    public final ContentStore store;
    public final ContentResolver resolver;

    public ContentSources(List entries, ContentSource source, ContentStore store, ContentResolver resolver) {
        this.source = source;
        this.store = store;
        this.resolver = resolver;
        this.entries = entries;
    }
}
