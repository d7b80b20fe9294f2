// Stands in for a library internal merged into the app (Glide SafeKeyGenerator.PoolableDigestContainer); reached by no job.
package cache;

public class DigestHolder {
    public java.security.MessageDigest digest;
}
