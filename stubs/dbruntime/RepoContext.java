// Stands in for a library internal merged into the app (firebase-database Context); reached by no job.
package dbruntime;

public class RepoContext {
    public java.util.concurrent.Executor executor;
}
