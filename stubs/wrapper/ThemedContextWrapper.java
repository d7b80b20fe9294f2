// Stands in for a library internal merged into the app (androidx.appcompat ContextThemeWrapper); reached by no job.
package wrapper;

public class ThemedContextWrapper extends android.view.ContextThemeWrapper {
    public ThemedContextWrapper(android.content.Context base, int themeResId) {
        super(base, themeResId);
    }
}
