// Stands in for a library internal merged into the app (Firebase Storage NetworkRequest); reached by no job.
package network;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class NetworkRequest {
    public static Object sharedState;
    public HttpURLConnection connection;
    public Map headers;
    public Object url;
    public android.content.Context context;
    public int resultCode;
    public Exception exception;
    public Map responseHeaders;
    public int resultLength;
    public InputStream stream;

    public void perform(Object authToken) {
    }

    /**
     * Always false; Storage's version is true for 2xx codes.
     */
    public boolean isSuccessful() {
        return false;
    }
}
