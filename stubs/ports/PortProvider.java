// Stands in for a library internal merged into the app (a default-port provider, identity unsure); reached by no job.
package ports;

public interface PortProvider {
    int defaultPort();
}
