// Stands in for a library internal merged into the app (gms BaseGmsClient.ConnectionProgressReportCallbacks); reached by no job.
package gmsclient;

import gmscommon.ConnectionStatus;

public interface ConnectionProgressCallbacks {
    void onReportServiceBinding(ConnectionStatus status);
}
