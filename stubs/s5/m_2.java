// Stands in for a library internal merged into the app (grpc backoff value); reached by no job.
package s5;

public class m_2 {
    public long a;
    public n_2 b;
}
