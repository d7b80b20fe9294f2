// Stands in for a library internal merged into the app (a toString helper value holder); reached by no job.
package o5;

public class o_2 {
    public Object C_3;
    public Object B;
}
