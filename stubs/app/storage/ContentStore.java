// Stands in for a library internal merged into the app (a content store); reached by no job.
package app.storage;

public class ContentStore {
}
