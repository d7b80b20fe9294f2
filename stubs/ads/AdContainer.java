// Stands in for a library internal merged into the app (a native ad item of an ad-placing adapter); reached by no job.
package ads;

public class AdContainer {
}
