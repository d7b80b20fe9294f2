// Stands in for a library internal merged into the app (an R8 enum name helper); reached by no job.
package text;

public final class StringUtils {
    public static String nameOf(Object value) {
        return null;
    }
}
