// Stands in for a library internal merged into the app (material InsetDialogOnTouchListener); reached by no job.
package app.ui.sheet;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import alert.BuiltAlertDialog;

public final class DialogInsetTouchListener implements View.OnTouchListener {
    public DialogInsetTouchListener(BuiltAlertDialog dialog, Rect insets) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
