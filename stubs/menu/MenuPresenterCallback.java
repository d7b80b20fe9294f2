// Stands in for a library internal merged into the app (appcompat MenuPresenter.Callback); reached by no job.
package menu;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
