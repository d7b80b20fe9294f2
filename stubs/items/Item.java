// Stands in for a library internal merged into the app (an item, identity unsure); reached by no job.
package items;

public class Item {
}
