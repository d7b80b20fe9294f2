// Stands in for a library internal merged into the app (a toString helper (MoreObjects.ToStringHelper)); reached by no job.
package util;

public class ToStringHelper {
    public Object E;
}
