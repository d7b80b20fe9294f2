// Stands in for a library internal merged into the app (a toString helper (MoreObjects.ToStringHelper)); reached by no job.
package n2;

public class z_2 {
    public Object E;
}
