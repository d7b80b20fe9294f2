// Stands in for a library internal merged into the app (firebase-database ChildKey); reached by no job.
package k4;

public class c_2 {
}
