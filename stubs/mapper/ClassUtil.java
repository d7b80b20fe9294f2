// Stands in for a library internal merged into the app (Firestore util class helper); reached by no job.
package mapper;

public class ClassUtil {
    public static int marker;
}
