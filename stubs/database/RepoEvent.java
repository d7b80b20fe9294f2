// Stands in for a library internal merged into the app (firebase-database Event, as its Repo raises it); reached by no job.
package database;

public class RepoEvent {
    public Spec e() {
        return null;
    }

    public static class Spec {
        public Path a;
    }

    public interface Path {
        ChildKey H();
    }
}
