// Stands in for a library internal merged into the app (the owner of a Handler); reached by no job.
package app.config;

public class HandlerHost {
    public android.os.Handler handler;
}
