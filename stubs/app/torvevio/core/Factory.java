// Stands in for a library internal merged into the app (an executor provider); reached by no job.
package app.torvevio.core;

public interface Factory extends Provider {
    Object get();
}
