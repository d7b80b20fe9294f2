/*
 * Wraps one ConfigSource, set once by the constructor and never reassigned.
 */
package app.config;

public final class ConfigHolder {
    public final ConfigSource inner;

    public ConfigHolder(ConfigSource inner) {
        this.inner = inner;
    }
}
