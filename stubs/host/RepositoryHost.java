// Stands in for a library internal merged into the app (firebase-database Repo owner); reached by no job.
package host;

public class RepositoryHost {
    public Object repository;
}
