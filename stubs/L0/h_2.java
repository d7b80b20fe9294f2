// Stands in for a library internal merged into the app (grpc network callback); reached by no job.
package L0;

public class h_2 extends android.net.ConnectivityManager.NetworkCallback {
}
