// Stands in for a library internal merged into the app (androidx.core WindowInsetsControllerCompat.Impl30); reached by no job.
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerApi30 extends InsetsController {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerApi30(View view) {
        super(view);
    }
}
