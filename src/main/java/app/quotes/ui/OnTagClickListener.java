/*
 * Callback with a tapped view, its position and a String for it.
 */
package app.quotes.ui;

import android.view.View;

public interface OnTagClickListener {
    void onTagClick(View view, int position, String obj);
}
