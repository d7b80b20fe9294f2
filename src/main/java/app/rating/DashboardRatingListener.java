/*
 * Both the RatingBar callback and the float-only callback end in the same method, which stores the
 * value and picks an emoji. The rating is kept in a one-element array shared with whoever built
 * the listener, so the rate-now button can read the latest stars later.
 */
package app.rating;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.google.android.material.button.MaterialButton;

/**
 * The dashboard rate card's stars: keeps the rating for the rate-now button and shows its emoji.
 */
public final class DashboardRatingListener implements RatingChangeListener, RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    /**
     * Only index 0 is written; the array lets the value be shared with the caller after each
     * change.
     */
    public final float[] rating;
    public final AppCompatImageView ratingImage;
    public final MaterialButton rateNowButton;

    public DashboardRatingListener(MainActivity activity, float[] rating, AppCompatImageView ratingImage, MaterialButton rateNowButton) {
        this.activity = activity;
        this.rating = rating;
        this.ratingImage = ratingImage;
        this.rateNowButton = rateNowButton;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        onRatingChanged(value);
    }

    @Override
    public void onRatingChanged(float value) {
        rating[0] = value;
        int[] emojis = {R.drawable.ic_emoji_very_unhappy, R.drawable.ic_emoji_unhappy, R.drawable.ic_emoji_neutral,
                R.drawable.ic_emoji_happy, R.drawable.ic_emoji_very_happy};
        // The rating is rounded first: 3.4 gives 3 and picks emojis[2], the neutral face, while 0
        // gives 0, which lies outside 1 to 5, so the image stays as it was even though rating[0]
        // is still updated.
        int stars = Math.round(value);
        if (stars >= 1 && stars <= 5) {
            ratingImage.setImageResource(emojis[stars - 1]);
        }
    }
}
