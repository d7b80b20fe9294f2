// Stands in for a library internal merged into the app (androidx.core ContextCompat lock); reached by no job.
package contentcompat;

public final class ContentLock {
    public static Object sync;
}
