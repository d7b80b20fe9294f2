// Stands in for a library internal merged into the app (firebase-components Component); reached by no job.
package components;

public class RegisteredComponent {
    public ComponentCreator creator;
}
