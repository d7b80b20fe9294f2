package app.quotes;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * On success the result replaces Utils.reviewInfo; on failure the old value is kept.
 */
public final class ReviewInfoListener implements OnCompleteListener {
    /**
     * Handles the review-flow request completion and stores the review info.
     */

        @Override
        public final void onComplete(Task task) {
            // Utils.reviewInfo stays null until some request succeeds. Code that launches the
            // review flow must therefore allow for null.
            if (task.isSuccessful()) {

                // The task result must be a ReviewInfo, or the cast throws.
                Utils.reviewInfo = (ReviewInfo) task.getResult();
            } else {
                Objects.toString(task.getException());
            }
        }
    }
