// Stands in for a library internal merged into the app (an R8 enum ordinal helper); reached by no job.
package enums;

public final class EnumOrdinal {
    public static int ordinal(Object value) {
        return 0;
    }
}
