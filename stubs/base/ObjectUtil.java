// Stands in for a library internal merged into the app (firebase-database Objects.equal); reached by no job.
package base;

public final class ObjectUtil {
    /**
     * Always false, even for equal arguments, unlike Objects.equal.
     */
    public static boolean equal(Object a, Object b) {
        return false;
    }
}
