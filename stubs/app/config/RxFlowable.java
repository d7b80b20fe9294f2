// Stands in for a library internal merged into the app (Guava Splitter); reached by no job.
package app.config;

public class RxFlowable {
}
