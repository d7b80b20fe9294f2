// Stand-in for a gms tasks continuation merged into the app under this name (TaskRunnable case 8); no job reaches it.
package jobs;

public class ResultTask {

    public Object compute() throws Exception {
        return null;
    }
}
