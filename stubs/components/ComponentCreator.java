// Stands in for a library internal merged into the app (firebase-components ComponentFactory); reached by no job.
package components;

import widget.ComponentLookup;

public interface ComponentCreator {
    Object create(ComponentLookup container);
}
