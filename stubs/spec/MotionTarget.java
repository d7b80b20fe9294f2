// Stands in for a library internal merged into the app (a material motion spec type (unsure library)); reached by no job.
package spec;

public class MotionTarget {
}
