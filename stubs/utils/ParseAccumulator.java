// Stands in for a library internal merged into the app (Firestore UserData.ParseAccumulator); reached by no job.
package utils;

import java.util.ArrayList;
import java.util.Set;

import firestoremodel.DataSource;

public class ParseAccumulator {
    public DataSource dataSource;
    public Set fieldMask;
    public ArrayList fieldTransforms;

    /**
     * Ignores the source, and the mask and transforms stay null.
     */
    public ParseAccumulator(DataSource dataSource) {
    }
}
