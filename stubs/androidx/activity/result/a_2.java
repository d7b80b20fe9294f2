// Stands in for a library internal merged into the app (androidx.activity ActivityResult); reached by no job.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    public int z;
    public Intent A;
}
