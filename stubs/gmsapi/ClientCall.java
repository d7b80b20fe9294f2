// Stands in for a library internal merged into the app (gms RemoteCall); reached by no job.
package gmsapi;

import gmsclient.ApiClient;

public interface ClientCall {
    void accept(ApiClient client, Object taskSource);
}
