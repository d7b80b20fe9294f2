// Stands in for a library internal merged into the app (gms measurement flag supplier); reached by no job.
package com.google.android.gms.internal.measurement;

public class N4_2 {
    public static java.util.function.Supplier A;
}
