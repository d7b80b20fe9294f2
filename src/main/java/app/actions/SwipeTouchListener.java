/*
 * Passes every touch on the view it is attached to into a GestureDetector. That detector's
 * SwipeGestureListener is built with this listener, which carries the detail activity and a fixed
 * "UP_DOWN" swipe mode.
 */
package app.actions;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.quotes.ui.SwipeGestureListener;

import com.galnonia.torvevio.activities.DetailActivity;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final DetailActivity activity;
    public final GestureDetector gestureDetector;
    public final String swipeMode;

    public SwipeTouchListener(DetailActivity detailActivity, Context context) {
        this.activity = detailActivity;
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
        this.swipeMode = "UP_DOWN";
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result is returned, so a touch is consumed only when the detector reports
        // it handled the event.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
