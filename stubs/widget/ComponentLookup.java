// Stands in for a library internal merged into the app (firebase-components ComponentContainer); reached by no job.
package widget;

public interface ComponentLookup {
    Object get(Class type);
}
