// Stands in for a library internal merged into the app (play-services-ads internals); reached by no job.
package com.google.android.gms.internal.ads;

public class As {
    // The alert builder fields and methods RoundedBottomSheetDialog (androidx.appcompat
    // AlertDialog.Builder) uses.
    public Object B;

    public As() {
    }

    public As(android.content.Context context, int theme) {
    }

    public alert.BuiltAlertDialog o() {
        return null;
    }

    public void r(CharSequence[] items, boolean[] checked, choice.MultiChoiceHandler listener) {
    }

    public void s(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
    }

    public void t(CharSequence[] items, int checkedItem, choice.SingleChoiceHandler listener) {
    }
}
