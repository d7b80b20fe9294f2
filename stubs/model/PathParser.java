// Stands in for a library internal merged into the app (Firestore ResourcePath.fromString); reached by no job.
package model;

public final class PathParser {
    public static ResourcePath parse(String path) {
        return null;
    }
}
