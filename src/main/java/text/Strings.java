package text;

/**
 * String joining helper.
 */
public final class Strings {

    public static String concat(String prefix, int number) {
        return prefix + number;
    }
}
