// Stand-in for Firebase Storage's task listener queue merged into the app under this name (TaskRunnable case 10); no job reaches it.
package listeners;

public class ListenerRegistry {

    public Object owner;
    public Object listenerMap;
    public Object queue;
}
