// Stands in for a library internal merged into the app (a handler interface, identity unsure); reached by no job.
package handlers;

public interface Handler {
}
