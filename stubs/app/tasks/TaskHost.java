// Stands in for a library internal merged into the app (gms measurement service host and its logger); reached by no job.
package app.tasks;

public class TaskHost {
    public LogChannel verbose;
    public LogChannel warnFlagged;
    public LogChannel warnPlain;
    public LogChannel warnDetailed;
    public LogChannel errorFlagged;
    public LogChannel errorPlain;
    public LogChannel errorDetailed;
    public LogChannel debug;
    public LogChannel info;

    public TaskHost logs() {
        return null;
    }
}
