// Stands in for a library internal merged into the app (gms measurement task); reached by no job.
package com.google.android.gms.internal.measurement;

public class D2_2 {
    public D2_2(app.torvevio.core.DispatchWrapper dispatchWrapper) {
    }
}
