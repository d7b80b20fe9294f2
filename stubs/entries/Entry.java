// Stands in for a library internal merged into the app (an item entry, identity unsure); reached by no job.
package entries;

public class Entry {
}
