// Stands in for a library internal merged into the app (gms tasks Task); reached by no job.
package X2;

public class i_2 {
    public Exception k() {
        return null;
    }

    public boolean n() {
        return false;
    }

    public Object l() {
        return null;
    }

    public void h(tasks.DirectExecutor executor, p_2 listener) {
    }

    public void f(tasks.DirectExecutor executor, p_2 listener) {
    }

    public void b(tasks.DirectExecutor executor, p_2 listener) {
    }
}
