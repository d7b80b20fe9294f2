// Stands in for a library internal merged into the app (FirebaseApp); reached by no job.
package core;

public class AppInstance {
    public android.content.Context context;
    public Options options;

    /**
     * Never throws here; FirebaseApp throws once deleted.
     */
    public void checkNotDeleted() {
    }

    public static class Options {
        public String appId;
    }
}
