// Stands in for a library internal merged into the app (a library buffer pool entry); reached by no job.
package pool;

public class PooledBuffer {
}
