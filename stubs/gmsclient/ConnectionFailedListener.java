// Stands in for a library internal merged into the app (gms OnConnectionFailedListener); reached by no job.
package gmsclient;

import gmscommon.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
