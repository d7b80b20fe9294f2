// Stands in for a library internal merged into the app (gms measurement IBundleReceiver); reached by no job.
package com.google.android.gms.internal.measurement;

public interface V_2 {
    void g0(Object value) throws android.os.RemoteException;
}
