// Stands in for a library internal merged into the app (kotlin Lambda); reached by no job.
package app.lambdas;

public abstract class FunctionBase {
    /**
     * The arity is dropped here; Kotlin's Lambda keeps it and reports it through getArity.
     */
    public FunctionBase(int arity) {
    }
}
