/*
 * Abstract base joining LifecycleCallback with dialog cancel listening; its constructor passes
 * null to the superclass.
 */
package app.config;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected DialogLifecycleCallback() {
        super(null);
    }
}
