// Stands in for a library internal merged into the app (Firebase Storage ExponentialBackoffSender); reached by no job.
package retry;

import java.util.Random;

public class BackoffSender {
    public static Object clock;
    public static app.tasks.Sleeper sleeper;
    public static Random random;
    public boolean cancelled;
    public Object authProvider;
}
