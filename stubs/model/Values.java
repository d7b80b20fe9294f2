// Stands in for a library internal merged into the app (Firestore Values); reached by no job.
package model;

public final class Values {
    /**
     * Always 0, unlike Firestore, which orders values by type.
     */
    public static int typeOrder(values.ProtoValue value) {
        return 0;
    }
}
