// Stands in for a library internal merged into the app (Firestore GeoPoint); reached by no job.
package firestoremodel;

public class GeoPointValue {
    /**
     * Nothing stored or range-checked; Firestore's GeoPoint throws outside ±90/±180.
     */
    public GeoPointValue(double latitude, double longitude) {
    }
}
