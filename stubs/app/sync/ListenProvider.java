// Stands in for a library internal merged into the app (firebase-database Repo listen provider); reached by no job.
package app.sync;

public class ListenProvider {
    public Repository repo;
}
