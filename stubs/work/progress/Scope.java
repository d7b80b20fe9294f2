// Stands in for a library internal merged into the app (gms measurement scope); reached by no job.
package work.progress;

public class Scope {
    public Object flags;

    /**
     * Always null here, not a copy.
     */
    public Scope copy() {
        return null;
    }

    public void define(String name, com.google.android.gms.internal.measurement.n_2 value) {
    }
}
