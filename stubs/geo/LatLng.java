// Stands in for a library internal merged into the app (protobuf google.type.LatLng); reached by no job.
package geo;

import com.google.protobuf.D_2;

public class LatLng {
    public static D_2 newBuilder() {
        return null;
    }

    public static void setLatitude(LatLng latLng, double latitude) {
    }

    public static void setLongitude(LatLng latLng, double longitude) {
    }

    /**
     * Always 0, unlike protobuf LatLng, which returns the stored latitude.
     */
    public double getLatitude() {
        return 0d;
    }

    public double getLongitude() {
        return 0d;
    }
}
