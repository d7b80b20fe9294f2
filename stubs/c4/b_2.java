// Stands in for a library internal merged into the app (firebase-database Constants); reached by no job.
package c4;

public final class b_2 {
    public static k4.c_2 a;
}
