// Stands in for a library internal merged into the app (gms tasks Tasks); reached by no job.
package core;

import tasks.Task;

public class Tasks {
    /**
     * Null here, unlike gms Tasks, which gives a failed task.
     */
    public static Task forException(Exception exception) {
        return null;
    }
}
