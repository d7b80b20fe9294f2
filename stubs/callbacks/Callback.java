// Stands in for a library internal merged into the app (an R8-merged callback interface (unsure library)); reached by no job.
package callbacks;

public interface Callback {
}
