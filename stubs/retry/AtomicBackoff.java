// Stands in for a library internal merged into the app (grpc AtomicBackoff, a backoff owner); reached by no job.
package retry;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class AtomicBackoff {
    public static Logger c;
    public Object a;
    public AtomicLong b;
}
