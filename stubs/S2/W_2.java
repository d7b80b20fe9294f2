// Stands in for a library internal merged into the app (gms measurement config provider); reached by no job.
package S2;

public class W_2 {
}
