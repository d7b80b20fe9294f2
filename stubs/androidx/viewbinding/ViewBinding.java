// Stands in for androidx.databinding:viewbinding (not served), which the image cropper's screen
// needs: the one interface its generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
