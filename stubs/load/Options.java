// Stands in for a library internal merged into the app (Glide Options); reached by no job.
package load;

public class Options {
}
