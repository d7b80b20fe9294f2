package app.rating;

/**
 * Hears a new star rating from a rating bar.
 */
public interface RatingChangeListener {
    /**
     * Called with the new value each time the rating changes.
     */
    void onRatingChanged(float rating);
}
