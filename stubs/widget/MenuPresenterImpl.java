// Stands in for a library internal merged into the app (appcompat ActionMenuPresenter); reached by no job.
package widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class MenuPresenterImpl {
    public MenuPresenterCallback callback;
    public MenuModel menu;
}
