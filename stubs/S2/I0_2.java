// Stands in for a library internal merged into the app (gms measurement screen info); reached by no job.
package S2;

public class I0_2 {
    public long c;
    public String a;
    public String b;

    public I0_2(long id, String className, String name) {
    }
}
