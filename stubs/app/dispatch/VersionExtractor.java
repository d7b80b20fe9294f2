// Stands in for a library internal merged into the app (firebase-common LibraryVersionComponent.VersionExtractor); reached by no job.
package app.dispatch;

public interface VersionExtractor {
}
