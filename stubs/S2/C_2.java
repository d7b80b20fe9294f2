// Stands in for a library internal merged into the app (gms measurement IMeasurementService); reached by no job.
package S2;

public interface C_2 {
    void k3(long id, String name, String className, String packageName) throws android.os.RemoteException;
}
