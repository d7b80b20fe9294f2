// Stands in for a library internal merged into the app (play-services-appset client); reached by no job.
package appset;

import gmsclient.ApiClient;
import gmsclient.BaseClient;

public class AppSetClient extends BaseClient implements ApiClient {
}
