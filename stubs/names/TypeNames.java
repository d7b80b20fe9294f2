// Stands in for a library internal merged into the app (Firestore value type names); reached by no job.
package names;

public final class TypeNames {
    public static String valueTypeName(int typeCase) {
        return null;
    }
}
