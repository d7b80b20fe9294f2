package app.text;

/**
 * String building as the compiler writes it.
 */
public final class StringJoin {
    /**
     * Appends to the given builder, so its earlier content stays in the result.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
