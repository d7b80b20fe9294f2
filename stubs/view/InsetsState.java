// Stands in for a library internal merged into the app (androidx.core WindowInsetsCompat); reached by no job.
package view;

public class InsetsState {
}
