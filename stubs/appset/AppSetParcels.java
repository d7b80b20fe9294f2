// Stands in for a library internal merged into the app (play-services-appset parcel constants); reached by no job.
package appset;

public final class AppSetParcels {
    public static int version;
}
