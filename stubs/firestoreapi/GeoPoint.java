// Stands in for a library internal merged into the app (Firestore GeoPoint); reached by no job.
package firestoreapi;

public class GeoPoint {
    public double latitude;
    public double longitude;
}
