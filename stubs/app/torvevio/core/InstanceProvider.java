// Stands in for a Google UMP consent SDK internal merged into the app (used in app.torvevio.core); reached by no job.
package app.torvevio.core;

public class InstanceProvider implements Provider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
