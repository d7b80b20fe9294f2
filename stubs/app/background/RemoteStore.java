// Stand-in for Firestore's RemoteStore internals merged into the app (TaskRunnable case 2); no job reaches it.
package app.background;

public class RemoteStore {

    public static class StateTracker {
        public Object state;
    }

    public StateTracker stateTracker = new StateTracker();
    public boolean networkEnabled;

    public void restartStreams() {
    }
}
