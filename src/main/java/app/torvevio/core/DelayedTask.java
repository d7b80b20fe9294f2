package app.torvevio.core;

import android.app.Dialog;

import app.actions.ActionClickListener;
import app.actions.CreditDialogClickListener;
import app.actions.ImageCreditDialogClickListener;
import app.actions.DashboardActionListener;

/**
 * A follow-up posted with a delay; the code picks what it does with its owner, a click listener
 * whose dialog is closed once the screen or link it opened has started: 12 the article credits,
 * 13 the picture-quote credit, 15 the new-app dialog (held in the listener's second). With a
 * dashboard listener as owner, 14, 16 and 17 run that listener's action of the same id: 14 reloads
 * the dashboard after sharing, 16 and 17 close the update dialog.
 */
public final class DelayedTask implements Runnable {
    public final int code;
    public final Object owner;

    public DelayedTask(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Codes not listed here do nothing.
        switch (code) {
            case 12:
                ((CreditDialogClickListener) owner).dialog.dismiss();
                break;
            case 13:
                ((ImageCreditDialogClickListener) owner).dialog.dismiss();
                break;
            case 15:
                ((Dialog) ((ActionClickListener) owner).second).dismiss();
                break;
            case 14:
            case 16:
            case 17:
                // A new listener is built from the owner's activity and this code, and clicked
                // with a null view. It must not rely on the view.
                new DashboardActionListener(((DashboardActionListener) owner).activity, code).onClick(null);
                break;
        }
    }
}
