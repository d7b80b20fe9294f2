// Stands in for a library internal merged into the app (kotlin EmptyCoroutineContext); reached by no job.
package G5;

public final class l_2 {
    public static Object z;
}
