// Stands in for a library internal merged into the app (a material motion strategy (unsure library)); reached by no job.
package strategy;

public class MotionStrategy {
}
