package app.quotes;

import com.galnonia.torvevio.activities.MainActivity;

/**
 * The rating state the rating dialog's buttons refresh once they have acted.
 */
public final class RatingTracker {
    /** Set once the user has acted on the rating dialog in this session. */
    public static boolean handled = false;

    /**
     * Both flags are static, so they last for this process only; nothing is written to
     * preferences.
     */
    public static void refreshState() {
        handled = true;
        MainActivity.showRateAppPrompt = false;
    }
}
