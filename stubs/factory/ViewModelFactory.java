// Stands in for a library internal merged into the app (androidx.loader LoaderViewModel factory); reached by no job.
package factory;

public class ViewModelFactory {
    public ViewModelFactory(int kind) {
    }
}
