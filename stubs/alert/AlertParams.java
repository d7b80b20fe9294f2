// Stands in for a library internal merged into the app (androidx.appcompat AlertController.AlertParams); reached by no job.
package alert;

import android.content.Context;
import android.content.DialogInterface;

public class AlertParams {
    public Context context;
    public CharSequence message;
    public CharSequence title;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
