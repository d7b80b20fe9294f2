// Stands in for a library internal merged into the app (gms measurement zzjq event service); reached by no job.
package S2;

import java.util.Collection;

import com.google.android.gms.internal.measurement.R1_2;

public class v0_2 {
    public R1_2 D;
    public Object A;
    public boolean I;
    public int J;

    public void R(String origin, String name, Object value, long timestamp) {
    }

    public void u() {
    }

    public void B() {
    }

    public void a0() {
    }

    public Q_2 s() {
        return null;
    }

    public Collection V() {
        return null;
    }

    public D_2 v() {
        return null;
    }

    public measurement.SessionManager A() {
        return null;
    }

    public H_2 h() {
        return null;
    }

    public Flags q() {
        return null;
    }

    public L0_2 z() {
        return null;
    }

    public void M(Boolean enabled, boolean persist) {
    }

    public interface Flags {
        boolean F(String appId, Object flag);
    }
}
