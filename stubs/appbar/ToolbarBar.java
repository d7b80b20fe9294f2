// Stands in for a library internal merged into the app (appcompat ToolbarActionBar); reached by no job.
package appbar;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

public class ToolbarBar {
    public Decor decor;
    public Window.Callback windowCallback;

    public static class Decor {
        public Toolbar toolbar;
    }
}
