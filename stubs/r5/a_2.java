// Stands in for a library internal merged into the app (grpc AndroidChannelBuilder network monitor); reached by no job.
package r5;

public class a_2 {
    public android.net.ConnectivityManager c;
    public android.content.Context b;
}
