/*
 * Clickable text span that forwards taps to listener, which must be assigned before any tap.
 */
package app.actions;

import android.text.style.ClickableSpan;
import android.view.View;

public final class SpanClickListener extends ClickableSpan {

    public View.OnClickListener listener;

    @Override
    public final void onClick(View widget) { listener.onClick(widget); }

}
