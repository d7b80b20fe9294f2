// Stands in for a library internal merged into the app (gms ConnectionCallbacks); reached by no job.
package gmsapi;

public interface ClientConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
