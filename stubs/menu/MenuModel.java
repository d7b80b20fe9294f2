// Stands in for a library internal merged into the app (appcompat MenuBuilder); reached by no job.
package menu;

import android.view.Menu;

public interface MenuModel extends Menu {
    MenuModel getRootMenu();

    void close(boolean closeAllMenus);
}
