// Stands in for a library internal merged into the app (gms SafeParcelWriter); reached by no job.
package parcelwriter;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int marker) {
        return 0;
    }

    public static void finishHeader(Parcel parcel, int start) {
    }
}
