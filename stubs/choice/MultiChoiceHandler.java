// Stands in for a library internal merged into the app (DialogInterface.OnMultiChoiceClickListener); reached by no job.
package choice;

public interface MultiChoiceHandler {
}
