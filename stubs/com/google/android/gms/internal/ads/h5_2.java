// Stand-in for a database open-helper configuration record under its R8 name (TaskRunnable default case); no job reaches it.
package com.google.android.gms.internal.ads;

public class h5_2 {

    public Object b;
    public String c;
    public int d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
}
