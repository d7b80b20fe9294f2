// Stands in for a library internal merged into the app (okhttp Headers.Builder); reached by no job.
package http;

import java.util.List;

public class HeaderBuilder {
    public List namesAndValues;
}
