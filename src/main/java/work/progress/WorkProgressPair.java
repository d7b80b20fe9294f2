/*
 * Pairs a work spec id with its progress WorkData, passing both through ParamChecks.requireParam
 * before storing them in final fields.
 */
package work.progress;

public final class WorkProgressPair {
    public final String workSpecId;
    public final workdata.WorkData progress;

    public WorkProgressPair(String workSpecId, workdata.WorkData progress) {
        checks.ParamChecks.requireParam(workSpecId, "workSpecId");
        checks.ParamChecks.requireParam(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
