/*
 * Holds one static helper that takes a view out of the layout.
 */
package app.views;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    /**
     * GONE, unlike INVISIBLE, also frees the view's layout space.
     */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
