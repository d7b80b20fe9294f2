// Stands in for a library internal merged into the app (gms ConnectionResult); reached by no job.
package gmscommon;

public class ConnectionStatus {
    public int statusCode;
}
