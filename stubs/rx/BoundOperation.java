// Stands in for a library internal merged into the app (Guava SplittingIterator); reached by no job.
package rx;

import app.config.RxFlowable;

public class BoundOperation {
    public BoundOperation(Object strategy, RxFlowable flowable, String name, int kind) {
    }
}
