// Stands in for a library internal merged into the app (Firestore FieldPath); reached by no job.
package model;

import java.util.List;

public class FieldPath extends BasePath {
    public static FieldPath EMPTY_PATH;
    public List segments;
}
