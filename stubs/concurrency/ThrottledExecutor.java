// Stand-in for a permit-limited library executor merged into the app under this name (TaskRunnable); no job reaches it.
package concurrency;

import java.util.concurrent.Semaphore;

public class ThrottledExecutor {

    public Semaphore semaphore;
}
