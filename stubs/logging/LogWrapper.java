// Stands in for a library internal merged into the app (firebase-database LogWrapper); reached by no job.
package logging;

public class LogWrapper {
    public boolean c() {
        return false;
    }

    public void a(String message, Throwable throwable) {
    }
}
