// Stands in for a library internal merged into the app (Moshi JsonUtf8Writer REPLACEMENT_CHARS); reached by no job.
package json;

public final class JsonEscapes {
    public static String[] REPLACEMENT_CHARS;
}
