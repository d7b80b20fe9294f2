// Stands in for a library internal merged into the app (a boolean change listener); reached by no job.
package app.config;

public interface BooleanListener {
    void notifyChanged(boolean newValue);
}
