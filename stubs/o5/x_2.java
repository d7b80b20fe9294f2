// Stands in for app helpers R8 merged under this name (WorkItem phase 24, posted by
// FeedbackSubmitListener after a low rating): r shows the thank-you dialog; what C did is unknown,
// so it does nothing.
package o5;

import android.app.Activity;
import android.app.Dialog;

public final class x_2 {
    public static String e = "";

    public static void C(Activity activity, String text, boolean flag, String extra) {
    }

    public static void r(Dialog dialog) {
        dialog.show();
    }
}
