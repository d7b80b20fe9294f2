// Stands in for a library internal merged into the app (Glide Key); reached by no job.
package load;

public interface Key {
    void updateDigest(java.security.MessageDigest digest);
}
