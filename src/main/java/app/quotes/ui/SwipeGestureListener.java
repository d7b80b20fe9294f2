/*
 * Turns flings into quote navigation on the handler's DetailActivity, using the handler's
 * swipeMode to choose the axis. LEFT_RIGHT maps horizontal flings and UP_DOWN maps vertical ones
 * to navigateQuote with RIGHT or LEFT. A fling counts only when it travels mostly along that axis,
 * farther than 100 pixels and faster than 100 pixels per second.
 */
package app.quotes.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.actions.SwipeTouchListener;
import app.quotes.Utils;

import com.galnonia.torvevio.activities.DetailActivity;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeTouchListener handler;

    public SwipeGestureListener(SwipeTouchListener swipeTouchListener) {
        this.handler = swipeTouchListener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        SwipeTouchListener swipeControl = this.handler;
        try {
            if (swipeControl.swipeMode.equals("LEFT_RIGHT") && event1 != null && event2 != null) {
                float distanceX = event2.getX() - event1.getX();
                float distanceY = event2.getY() - event1.getY();
                // A fling from x 300 to x 150 with 20 pixels of vertical drift gives distanceX
                // -150, which beats both 20 and 100; at 400 pixels per second it navigates LEFT.
                if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    int sign = distanceX > 0.0f ? 1 : distanceX == 0.0f ? 0 : -1;
                    swipeControl.activity.navigateQuote(sign > 0 ? "RIGHT" : "LEFT");
                    return true;
                }
            } else if (swipeControl.swipeMode.equals("UP_DOWN") && event1 != null && event2 != null) {
                float distanceY = event2.getY() - event1.getY();
                float distanceX = event2.getX() - event1.getX();
                if (Math.abs(distanceY) > Math.abs(distanceX) && Math.abs(distanceY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    // Screen y grows downward, so a downward fling navigates RIGHT and an upward
                    // one LEFT; the fling is reported as handled even when the panel blocks
                    // navigation.
                    if (distanceY > 0.0f) {
                        DetailActivity activity = swipeControl.activity;
                        // 8 is GONE and 4 is INVISIBLE, so swipes are ignored while the text
                        // settings panel shows.
                        if (activity.settingsPanel.getVisibility() == 8 || activity.settingsPanel.getVisibility() == 4) {
                            activity.navigateQuote("RIGHT");
                        }
                    } else {
                        DetailActivity activity = swipeControl.activity;
                        if (activity.settingsPanel.getVisibility() == 8 || activity.settingsPanel.getVisibility() == 4) {
                            activity.navigateQuote("LEFT");
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the fling falls through to return false.
            Utils.logException(e);
        }

        return false;
    }
}
