// Stands in for a library internal merged into the app (gms BaseGmsClient); reached by no job.
package gmsclient;

public class BaseClient {
    public ConnectionFailedListener failedListener;

    public Object getService() {
        return null;
    }

    public Object getScopes() {
        return null;
    }

    public void getRemoteService(Object accountAccessor, Object scopes) {
    }
}
