// Stands in for a library internal merged into the app (an item observer, identity unsure); reached by no job.
package observe;

public interface ItemObserver {
}
