// Stands in for a library internal merged into the app (kotlin Function1); reached by no job.
package app.functions;

public interface SingleArgFunction {
    Object invoke(Object argument);
}
