// Stands in for a library internal merged into the app (firebase-database EventGenerator change comparator); reached by no job.
package enums;

import java.util.Comparator;

public class IndexedComparator implements Comparator {
    public IndexedComparator(int kind, Object owner) {
    }

    /**
     * Always 0 here; the real comparator orders changes by index.
     */
    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
