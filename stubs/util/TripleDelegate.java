// Stands in for a library internal merged into the app (a Google UMP (consent) provider and androidx.core InputContentInfoCompat); reached by no job.
package util;

public class TripleDelegate {
    public TripleDelegate(Object first, Object second, Object third, int kind) {
    }
}
