// Stands in for a library internal merged into the app (a material motion controller (unsure library)); reached by no job.
package control;

public class MotionController {
}
