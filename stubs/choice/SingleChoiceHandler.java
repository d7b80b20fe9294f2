// Stands in for a library internal merged into the app (DialogInterface.OnClickListener for single choice); reached by no job.
package choice;

public interface SingleChoiceHandler {
}
