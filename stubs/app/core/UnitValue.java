// Stands in for a library internal merged into the app (kotlin Unit); reached by no job.
package app.core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
