// Stands in for a library internal merged into the app (an R8 enum comparison helper); reached by no job.
package enums;

public final class EnumUtil {
    public static boolean isSame(int a, int b) {
        return false;
    }
}
