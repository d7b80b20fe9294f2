// Stands in for a library internal merged into the app (play-services-ads remote name source); reached by no job.
package remote;

public interface RemoteNameSource {
    String fetchDescription() throws android.os.RemoteException;
}
