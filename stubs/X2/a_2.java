// Stands in for a library internal merged into the app (gms tasks Continuation); reached by no job.
package X2;

public interface a_2 {
    Object i(i_2 task) throws Exception;
}
