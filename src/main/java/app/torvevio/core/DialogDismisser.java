package app.torvevio.core;

import android.app.Dialog;

import app.quotes.Utils;

/**
 * Posted to close a dialog later (kind 21: the rating dialog after the store opens).
 */
public final class DialogDismisser implements Runnable {
    public final int kind;
    public final Dialog dialog;

    public DialogDismisser(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The dialog is fixed at construction. run only closes it, whatever the kind is.
        Utils.dismissDialog(dialog);
    }
}
