/*
 * Holds an event name and an untyped parameter map in two public mutable fields.
 */
package app.tasks;

import java.util.Map;

public final class EventParams {
    public String name;
    public Map params;

    public EventParams(String name) {
        this.name = name;
    }

    public EventParams() {
    }
}
