/*
 * Callback telling the caller whether an ad is visible.
 */
package app.quotes;

public interface BooleanResultListener {
    void onAdVisibilityChange(boolean isVisible);
}
