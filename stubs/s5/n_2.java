// Stands in for a library internal merged into the app (grpc backoff owner); reached by no job.
package s5;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class n_2 {
    public static Logger c;
    public Object a;
    public AtomicLong b;
}
