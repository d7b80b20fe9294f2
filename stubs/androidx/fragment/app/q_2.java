// Stands in for a library internal merged into the app (fragment Fragment); reached by no job.
package androidx.fragment.app;

import android.content.Intent;

public class q_2 {
    public void J(int requestCode, int resultCode, Intent data) {
    }
}
