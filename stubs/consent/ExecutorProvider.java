// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

import inject.BaseProvider;

public class ExecutorProvider {
    public ExecutorProvider(ExecutorFactory factory, BaseProvider source) {
    }
}
