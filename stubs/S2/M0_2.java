// Stands in for a library internal merged into the app (gms measurement service client runnable); reached by no job.
package S2;

public class M0_2 implements Runnable {
    public M0_2(L0_2 client, int kind) {
    }

    @Override
    public void run() {
    }
}
