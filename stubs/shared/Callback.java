// Stands in for a library internal merged into the app (a callback interface, identity unsure); reached by no job.
package shared;

public interface Callback {
}
