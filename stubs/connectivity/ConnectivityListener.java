// Stands in for a library internal merged into the app (a network availability listener); reached by no job.
package connectivity;

public class ConnectivityListener {
    public Controller controller;

    public interface Controller {
        void onNetworkAvailable();
    }
}
