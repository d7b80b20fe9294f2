// Stands in for a library internal merged into the app (a connectivity monitor); reached by no job.
package app.background;

public interface NetworkMonitor {
    boolean isConnected();

    void onConnectivityChanged(boolean connected);
}
