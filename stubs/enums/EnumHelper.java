// Stands in for a library internal merged into the app (an R8 enum ordinal helper); reached by no job.
package enums;

public final class EnumHelper {
    public static int ordinalOf(int value) {
        return 0;
    }
}
