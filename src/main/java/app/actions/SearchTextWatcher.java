/*
 * Shows the search field's clear button only while the field holds text. onTextChanged sets the
 * button VISIBLE for any non-empty text and INVISIBLE when the text is empty. INVISIBLE, unlike
 * GONE, keeps the button's space in the layout. The other two callbacks do nothing.
 */
package app.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galnonia.torvevio.activities.OnlinePhotosListActivity;

public final class SearchTextWatcher implements TextWatcher {

    public final OnlinePhotosListActivity activity;

    public SearchTextWatcher(OnlinePhotosListActivity activity) { this.activity = activity; }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearButton.setVisibility(s.length() != 0 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
