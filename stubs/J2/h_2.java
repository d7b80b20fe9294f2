// Stands in for a library internal merged into the app (kotlinx.coroutines CoroutineExceptionHandlerKt); reached by no job.
package J2;

public final class h_2 {
    public static void o(Object context, Throwable throwable) {
    }
}
