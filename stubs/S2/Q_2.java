// Stands in for a library internal merged into the app (gms measurement zzgo preferences); reached by no job.
package S2;

import android.content.SharedPreferences;
import android.util.SparseArray;

public class Q_2 {
    public com.google.android.gms.internal.ads.KI R;

    public SparseArray F() {
        return null;
    }

    public void y(SparseArray registered) {
    }

    public boolean A(long now) {
        return false;
    }

    public Consent G() {
        return null;
    }

    public void u() {
    }

    public SharedPreferences E() {
        return null;
    }

    public interface Consent {
        boolean i(n0_2 type);
    }
}
