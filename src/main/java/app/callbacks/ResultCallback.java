package app.callbacks;

/**
 * Receives the result of a background load, such as the quote list a DatabaseAction read.
 */
public abstract class ResultCallback {

    /**
     * The result's type depends on the producer. For example, CategoryQuoteLoader passes an
     * ArrayList of Quote.
     */
    public abstract void onResult(Object result);
}
