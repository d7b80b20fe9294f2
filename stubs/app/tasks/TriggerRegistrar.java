// Stands in for a library internal merged into the app (gms measurement trigger registration service); reached by no job.
package app.tasks;

import java.util.Collection;

public class TriggerRegistrar {
    public boolean registering;
    public int retryDelaySeconds;
    public DelayedTask retryTask;
    public Object scope;

    public void prepare() {
    }

    public void finishRegistration() {
    }

    public Config config() {
        return null;
    }

    public Log log() {
        return null;
    }

    public Collection pendingTriggers() {
        return null;
    }

    public AppInfo appInfo() {
        return null;
    }

    public interface Config {
        boolean isEnabled(String appId, Object flag);
    }

    public interface AppInfo {
        String getAppId();
    }

    public static class Log {
        public Channel error;
        public Channel warning;
    }

    public interface Channel {
        void logThrowable(Throwable throwable, String message);

        void logWithArgs(Object first, Object second, String message);

        void logFormatted(String message, Object first, Object second, Object third);
    }
}
