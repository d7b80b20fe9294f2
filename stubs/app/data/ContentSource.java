// Stands in for a library internal merged into the app (a content source); reached by no job.
package app.data;

public class ContentSource {
}
