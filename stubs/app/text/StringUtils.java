// Stands in for a library internal merged into the app (a string concatenation helper); reached by no job.
package app.text;

public final class StringUtils {
    public static String concat(String a, String b, String c) {
        return null;
    }
}
