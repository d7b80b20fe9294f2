// Stands in for a library internal merged into the app (Firestore CustomClassMapper.ErrorPath); reached by no job.
package mapper;

public class ErrorPath {
    public static ErrorPath EMPTY;
}
