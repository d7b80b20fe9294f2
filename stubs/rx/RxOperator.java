// Stands in for a library internal merged into the app (Guava Splitter.Strategy); reached by no job.
package rx;

import app.config.RxFlowable;

public interface RxOperator {
    BoundOperation bind(RxFlowable flowable, String name);
}
