// Stands in for a library internal merged into the app (appcompat MenuBuilder.Callback); reached by no job.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
