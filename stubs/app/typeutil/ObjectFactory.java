// Stands in for a library internal merged into the app (Gson ObjectConstructor); reached by no job.
package app.typeutil;

public interface ObjectFactory {
    Object throwError();
}
