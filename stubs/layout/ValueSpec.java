// Stands in for a library internal merged into the app (an R8-merged value spec (unsure library)); reached by no job.
package layout;

public class ValueSpec {
}
