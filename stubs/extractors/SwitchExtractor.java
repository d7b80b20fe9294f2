// Stands in for a library internal merged into the app (firebase-common LibraryVersionComponent.VersionExtractor lambda); reached by no job.
package extractors;

public class SwitchExtractor implements app.dispatch.VersionExtractor {
    public int type;
}
