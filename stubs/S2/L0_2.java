// Stands in for a library internal merged into the app (gms measurement zzlf service client); reached by no job.
package S2;

public class L0_2 {
    public C_2 D;

    public void u() {
    }

    public void B() {
    }

    public boolean N() {
        return false;
    }

    public Version t() {
        return null;
    }

    public void G(Runnable runnable) {
    }

    public void I(boolean flag) {
    }

    public H_2 h() {
        return null;
    }

    public android.content.Context a() {
        return null;
    }

    public void P() {
    }

    public void J() {
    }

    public interface Version {
        int A0();
    }
}
