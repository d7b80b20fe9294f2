// Stands in for a library internal merged into the app (gms tasks RuntimeExecutionException); reached by no job.
package X2;

public class g_2 extends RuntimeException {
}
