// Stands in for a library internal merged into the app (gms measurement consent source); reached by no job.
package app.tasks;

public enum ConsentSource {
    UNSET, TCF, API, MANIFEST, INITIALIZATION;

    public char code;
}
