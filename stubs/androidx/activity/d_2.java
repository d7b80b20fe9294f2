// Stands in for a library internal merged into the app (an R8-merged runnable lambda class); reached by no job.
package androidx.activity;

public class d_2 implements Runnable {
    public d_2(int kind, Object owner) {
    }

    @Override
    public void run() {
    }
}
