// Stands in for a library internal merged into the app (a Handler on a given looper); reached by no job.
package app.handler;

public class LooperHandler extends android.os.Handler {
}
