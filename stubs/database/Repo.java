// Stands in for a library internal merged into the app (firebase-database Repo); reached by no job.
package database;

import java.util.List;

public class Repo {
    public Raiser k;
    public Raiser l;

    public void e(List events) {
    }

    public interface Raiser {
        List c(RepoEvent event, boolean flag);
    }
}
