// Stand-in for Firestore's RemoteStore internals merged into the app under this name (TaskRunnable case 2); no job reaches it.
package app.background;

public class MainClickListener {

    public static class StateTracker {
        public Object state;
    }

    public StateTracker stateTracker = new StateTracker();
    public boolean networkEnabled;

    public void restartStreams() {
    }
}
