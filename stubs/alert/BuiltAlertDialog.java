// Stands in for a library internal merged into the app (androidx.appcompat AlertDialog); reached by no job.
package alert;

import android.view.Window;

public class BuiltAlertDialog {
    /**
     * Always null here; a real AlertDialog returns its window.
     */
    public Window getWindow() {
        return null;
    }
}
