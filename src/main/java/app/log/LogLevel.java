package app.log;

// loglevel in order of severity
public enum LogLevel {
    /**
     * Code compares these by ordinal, so declaration order matters.
     */
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}
