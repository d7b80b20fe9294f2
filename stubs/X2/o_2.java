// Stands in for a library internal merged into the app (gms tasks listener completion holder); reached by no job.
package X2;

public class o_2 {
    public Object c;
    public Object d;
}
