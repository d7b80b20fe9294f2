// Stands in for a library internal merged into the app (firebase-database Repo); reached by no job.
package c4;

import java.util.List;

public class n_2 {
    public Raiser k;
    public Raiser l;

    public void e(List events) {
    }

    public interface Raiser {
        List c(e_2 event, boolean flag);
    }
}
