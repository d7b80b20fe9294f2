// Stands in for a library internal merged into the app (gms measurement app info); reached by no job.
package S2;

public class s1_2 {
}
