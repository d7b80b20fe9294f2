/*
 * Callback with the tapped row's view, its position and the list item.
 */
package app.quotes.ui;

import android.view.View;

public interface ItemClickListener {

	void onItemClick(View view, int position, Object obj);
}
