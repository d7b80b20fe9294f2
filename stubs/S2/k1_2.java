// Stands in for a library internal merged into the app (gms measurement zznv service); reached by no job.
package S2;

import java.util.List;

public class k1_2 {
    public String e0;
    public I0_2 d0;
    public List O;
    public S_2 J;
    public i_2 B;
    public W_2 z;
    public W0_2 H;
    public u1_2 E;
    public H0_2 G;
    public e1_2 D;
    public O_2 C;
    public Integer Q;
    public Integer R;
    public boolean L;

    public static void p(Object component) {
    }

    public k1_2 m() {
        return null;
    }

    public void u() {
    }

    public void Z() {
    }

    public void b0() {
    }

    public void F() {
    }

    public s1_2 L(String appId) {
        return null;
    }

    public void l(d_2 entry, s1_2 app) {
    }

    public void I(d_2 entry, s1_2 app) {
    }

    public e_2 Q() {
        return null;
    }

    public H_2 h() {
        return null;
    }

    public Object c() {
        return null;
    }
}
