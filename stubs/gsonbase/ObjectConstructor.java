// Stands in for a library internal merged into the app (Gson ObjectConstructor); reached by no job.
package gsonbase;

public interface ObjectConstructor {
    Object construct();
}
