// Stands in for a library internal merged into the app (a config source); reached by no job.
package app.config;

public interface ConfigSource {
}
