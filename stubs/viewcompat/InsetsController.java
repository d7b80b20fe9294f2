// Stands in for a library internal merged into the app (androidx.core WindowInsetsControllerCompat.Impl); reached by no job.
package viewcompat;

import android.view.View;

public class InsetsController {
    public InsetsController(View view) {
    }
}
