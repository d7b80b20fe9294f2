// Stands in for a library internal merged into the app (firebase-database scheduler); reached by no job.
package b4;

public class a_2 {
    public Object h;
}
