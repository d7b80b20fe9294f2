// Stands in for a library internal merged into the app (firebase-database Event); reached by no job.
package h4;

public class e_2 {
    public void a() {
    }
}
