/*
 * Keeps one cache key's bookkeeping: a length and a pair of clean and temporary dirty files for
 * each of the cache's value slots, with file names built from the key and the slot index.
 */
package app.cache;

import com.bumptech.glide.k_2;

import java.io.File;

public final class Entry {
    public final long[] lengths;
    public final File[]   cleanFiles;
    public final File[]   dirtyFiles;
    public boolean        written;
    public long           sequenceNumber;
    public k_2          listener;
    public final DiskCache cache;
    public final String   key;

    public Entry(DiskCache cache, String key) {
        this.cache  = cache;
        this.key    = key;
        int n = cache.valueCount;
        this.lengths = new long[n];
        this.cleanFiles = new File[n];
        this.dirtyFiles = new File[n];

        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int truncateTo = sb.length();
        // For key "a" with two values this yields clean files "a.0" and "a.1" and dirty files
        // "a.0.tmp" and "a.1.tmp", all in the cache directory.
        for (int i = 0; i < cache.valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(cache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, sb.toString());
            // Cuts the builder back to "key." so the next index is not appended after the previous
            // one.
            sb.setLength(truncateTo);
        }
    }

    /** Returns the lengths, each preceded by a space. */
    public final String joinLengths() {
        StringBuilder sb = new StringBuilder();
        // Lengths {3, 10} give " 3 10".
        for (long len : this.lengths) {
            sb.append(' ').append(len);
        }
        return sb.toString();
    }
}
