// Stands in for a library internal merged into the app (Firestore ServerTimestampOperation); reached by no job.
package mutation;

public class ServerTimestampOperation {
    public static ServerTimestampOperation INSTANCE;
}
