// Stands in for a library internal merged into RemoteConfigCallback (types 0 and 1); no job reaches it.
package app.tasks;

public class CompletionSource {
}
