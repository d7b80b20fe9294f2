// Stands in for a library internal merged into the app (recyclerview LayoutManager); reached by no job.
package recycler;

import android.view.View;

public class LayoutController {
    public int width;
    public int height;

    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }
}
