// Stands in for a library internal merged into the app (gms measurement consent state); reached by no job.
package measurement;

public enum ConsentState {
    UNINITIALIZED
}
