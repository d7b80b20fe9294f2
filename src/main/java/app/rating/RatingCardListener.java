package app.rating;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.activities.MainActivity;
import com.google.android.material.button.MaterialButton;

/**
 * The dashboard rate card's stars (the dashboard side of RatingChangeListener): keeps the chosen
 * rating for the rate-now button.
 */
public final class RatingCardListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final float[] rating;
    public final AppCompatImageView ratingImage;
    public final MaterialButton rateNowButton;

    public RatingCardListener(MainActivity activity, float[] rating, AppCompatImageView ratingImage, MaterialButton rateNowButton) {
        this.activity = activity;
        this.rating = rating;
        this.ratingImage = ratingImage;
        this.rateNowButton = rateNowButton;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        rating[0] = value;
    }
}
