// Stands in for a library internal merged into the app (gms tasks OnCompleteListener); reached by no job.
package tasks;

public interface CompletionListener {
    void onComplete(ResultTask task);
}
