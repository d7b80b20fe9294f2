// Stands in for a library internal merged into the app (Firestore ResourcePath); reached by no job.
package model;

import java.util.List;

public class ResourcePath {
    public List segments;

    public String lastSegment() {
        return null;
    }

    public Object parent() {
        return null;
    }

    public String canonicalString() {
        return null;
    }

    public String getSegment(int index) {
        return null;
    }
}
