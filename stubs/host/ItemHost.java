// Stands in for a library internal merged into the app (an item host, identity unsure); reached by no job.
package host;

import entries.Entry;
import items.Item;
import observe.ItemObserver;

public interface ItemHost {
    void register(ItemObserver observer);

    void unregister(ItemObserver observer);

    Item itemAt(int idx);

    void select(int tabIndex);

    void put(int pageIndex, Entry shortcut);

    void insert(int pos, Entry shortcut);
}
