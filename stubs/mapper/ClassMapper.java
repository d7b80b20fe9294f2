// Stands in for a library internal merged into the app (Firestore CustomClassMapper); reached by no job.
package mapper;

public class ClassMapper {
    public static Object toPlainTypes(Object object, ErrorPath path) {
        return null;
    }
}
