// Stands in for a library internal merged into the app (gms tasks SuccessContinuation); reached by no job.
package X2;

public interface h_2 {
    i_2 c(Object result) throws Exception;
}
