// Stands in for a library internal merged into the app (firebase-common LibraryVersion); reached by no job.
package app.dispatch;

public class LibraryVersion {
    /**
     * Both arguments are dropped here; the Firebase class keeps name and version.
     */
    public LibraryVersion(String name, String version) {
    }
}
