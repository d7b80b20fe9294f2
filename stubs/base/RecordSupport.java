// Stands in for a library internal merged into the app (Gson RecordHelper); reached by no job.
package base;

public class RecordSupport {
}
