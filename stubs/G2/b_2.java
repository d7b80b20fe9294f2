// Stands in for a library internal merged into the app (gms DefaultClock); reached by no job.
package G2;

public class b_2 {
}
