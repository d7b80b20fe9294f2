// Stands in for a library internal merged into RemoteConfigCallback (type 1): a registry of sources; no job reaches it.
package app.registry;

import java.util.ArrayList;
import java.util.Collection;

public class SourceRegistry {
    public final Object lock = new Object();
    public final Collection sources = new ArrayList();
}
