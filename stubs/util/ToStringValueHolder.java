// Stands in for a library internal merged into the app (a toString helper value holder); reached by no job.
package util;

public class ToStringValueHolder {
    public Object C_3;
    public Object B;
}
