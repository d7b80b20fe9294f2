package core;

import java.util.ArrayList;

import app.quotes.ui.QuoteSlideAdapter;

/**
 * Posted by the quote slide adapter (kind 20) when its last slide is bound: the slides are added
 * once more after themselves, so the pager can keep moving forward.
 */
public final class RepeatSlidesTask implements Runnable {
    public final int kind;
    public final QuoteSlideAdapter adapter;

    public RepeatSlidesTask(int kind, QuoteSlideAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // items must be an ArrayList, or this cast throws.
        ArrayList slides = (ArrayList) adapter.items;
        // ArrayList copies its own contents before appending, so this doubles the list, for
        // example 5 slides become 10. Each run doubles it again.
        slides.addAll(slides);
        // A full refresh, since the whole list has grown.
        adapter.notifyDataSetChanged();
    }
}
