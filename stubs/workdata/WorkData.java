// Stands in for a library internal merged into the app (androidx.work Data); reached by no job.
package workdata;

public class WorkData {
}
