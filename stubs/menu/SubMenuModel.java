// Stands in for a library internal merged into the app (appcompat SubMenuBuilder); reached by no job.
package menu;

public abstract class SubMenuModel implements MenuModel {
    public Object item;
}
