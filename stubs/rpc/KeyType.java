// Stands in for a library internal merged into the app (grpc Attributes); reached by no job.
package rpc;

public class KeyType {
    public static final KeyType DEFAULT = new KeyType();
}
