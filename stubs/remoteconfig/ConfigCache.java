// Stands in for a library internal merged into the app (Remote Config ConfigCacheClient); reached by no job.
package remoteconfig;

public class ConfigCache {
    public ConfigContainer get() {
        return null;
    }
}
