// Stands in for a library internal merged into the app (grpc AndroidChannelBuilder network monitor); reached by no job.
package connectivity;

public class NetworkMonitor {
    public android.net.ConnectivityManager c;
    public android.content.Context b;
}
