// Stands in for a library internal merged into the app (a URL endpoint with a scheme, identity unsure); reached by no job.
package endpoints;

public class Endpoint {
    public Object scheme;
}
