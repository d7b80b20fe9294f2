/*
 * Reacts to each star change in the rating dialog. It records the new value in the progress array,
 * swaps the emoji to match whole-star values, and for ratings above 3 replaces the rating and
 * feedback sections with a thank-you section and pulses the submit button. Lower ratings only
 * change the emoji, and the keyboard is hidden after every change.
 */
package app.quotes;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.rating.RatingChangeListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;

public final class RatingStepListener implements RatingChangeListener {
    /**
     * One-element array written at index 0; RatingSubmitListener reads index 0 of the array it
     * receives, so giving both the same array lets submit act on the last rating.
     */
    public final float[] progress;
    public final Activity activity;
    /**
     * Rating step: updates displayed emoji and shows thank-you content for high ratings.
     */

        public final AppCompatImageView starImage;

        public final LinearLayout ratingStepsLayout;

        public final LinearLayout feedbackLayout;

        public final LinearLayout thankYouLayout;

        public final TextView thankYouTitle;

        public final Resources resources;

        public final TextView thankYouMessage;

        public final MaterialButton submitButton;

        public RatingStepListener(float[] progress, AppCompatImageView starImage, LinearLayout ratingStepsLayout, LinearLayout feedbackLayout, LinearLayout thankYouLayout, TextView thankYouTitle, Resources resources, TextView thankYouMessage, MaterialButton submitButton, Activity activity) {
            this.progress = progress;
            this.starImage = starImage;
            this.ratingStepsLayout = ratingStepsLayout;
            this.feedbackLayout = feedbackLayout;
            this.thankYouLayout = thankYouLayout;
            this.thankYouTitle = thankYouTitle;
            this.resources = resources;
            this.thankYouMessage = thankYouMessage;
            this.submitButton = submitButton;
            this.activity = activity;
        }
        @Override
        public final void onRatingChanged(float newRating) {
            progress[0] = newRating;
            AppCompatImageView emojiImage = starImage;
            int drawableResId;

            // Exact float comparisons: only 1 to 5 in whole steps change the image, so a value
            // like 2.5 keeps the previous emoji.
            if (newRating == 1.0f) {
                drawableResId = R.drawable.ic_emoji_very_unhappy;
                emojiImage.setImageResource(drawableResId);
            } else if (newRating == 2.0f) {
                drawableResId = R.drawable.ic_emoji_unhappy;
                emojiImage.setImageResource(drawableResId);
            } else if (newRating == 3.0f) {
                drawableResId = R.drawable.ic_emoji_neutral;
                emojiImage.setImageResource(drawableResId);
            } else if (newRating == 4.0f) {
                drawableResId = R.drawable.ic_emoji_happy;
                emojiImage.setImageResource(drawableResId);
            } else if (newRating == 5.0f) {
                drawableResId = R.drawable.ic_emoji_very_happy;
                emojiImage.setImageResource(drawableResId);
            }

            // Strictly above 3, so 4, 5 or a fraction such as 3.5 show the thank-you view while 3
            // does not; a later drop to 3 or below leaves these layouts as they were.
            if (newRating > 3.0f) {
                ratingStepsLayout.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.GONE);
                thankYouLayout.setVisibility(View.VISIBLE);
                thankYouTitle.setText(resources.getString(R.string.thank_you));
                thankYouMessage.setText(resources.getString(R.string.your_response_helps_us_to_improve));
                thankYouLayout.setVisibility(View.VISIBLE);

                // The pulse lasts 2000 ms per run and is repeated, drawing the eye to the submit
                // button.
                YoYo.with(Techniques.Pulse).duration(2000L).repeat(2).playOn(submitButton);

            }

            // Runs for every rating, including values with no matching emoji.
            Utils.hideKeyboard(activity);
        }
    }
