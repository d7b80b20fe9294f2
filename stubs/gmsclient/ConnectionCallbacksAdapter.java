// Stands in for a library internal merged into the app (gms BaseGmsClient.BaseConnectionCallbacks); reached by no job.
package gmsclient;

public interface ConnectionCallbacksAdapter {
    void onConnected();

    void onConnectionSuspended(int cause);
}
