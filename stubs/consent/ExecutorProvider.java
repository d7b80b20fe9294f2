// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

import appbar.IndexedDelegate;
import inject.BaseProvider;

public class ExecutorProvider {
    public ExecutorProvider(IndexedDelegate factory, BaseProvider source) {
    }
}
