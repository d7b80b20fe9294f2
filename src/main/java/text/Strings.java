package text;

/**
 * String joining helper.
 */
public final class Strings {

    public static String concat(String prefix, int number) {
        // concat("page", 3) gives "page3". A null prefix gives "null3".
        return prefix + number;
    }

    // A builder of the joined parts (TypedHolder, which no job reaches).
    public static StringBuilder builderOf(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
