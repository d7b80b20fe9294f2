// Stands in for a library internal merged into the app (okhttp Callback); reached by no job.
package http;

import java.io.IOException;

public interface Callback {
    void onFailure(IOException e);

    void onResponse(Response response);
}
