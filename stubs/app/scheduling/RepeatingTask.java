// Stand-in for a library repeating-task record R8 merged under this name; no app job reaches it.
package app.scheduling;

public class RepeatingTask {
    public boolean cancelled;
}
