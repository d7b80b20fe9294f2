// Stands in for a library internal merged into the app (play-services-ads loader config); reached by no job.
package ads;

public class AdLoaderConfig {
    public android.content.Context context;
    public Settings settings;

    public static class Settings {
        public String appId;
    }
}
