// Stands in for a library internal merged into the app (gms measurement session manager); reached by no job.
package measurement;

public class SessionManager {
    public S2.v0_2.Flags q() {
        return null;
    }

    public S2.Q_2 s() {
        return null;
    }

    public Object c() {
        return null;
    }

    public S2.H_2 h() {
        return null;
    }
}
