/*
 * Creates components on request from a ComponentLookup, with type choosing how. Type 0 treats
 * target as an extractor whose own type picks one fact about the app or device. That fact is read
 * through the Context taken from the lookup and returned with name as a LibraryVersion. Any other
 * type treats target as a RegisteredComponent and runs its creator with the same lookup inside a
 * trace section labelled name.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentCreator;
import components.RegisteredComponent;

import extractors.SwitchExtractor;

import widget.ComponentLookup;

public final class LibraryComponentFactory implements ComponentCreator {
    /**
     * Only 0 is special-cased; every other value takes the traced creation path, and target must
     * match the cast of whichever path is taken.
     */
    public final int type;
    public final String name;
    public final Object target;

    public LibraryComponentFactory(int type, Object target, String name) {
        this.type = type;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object create(ComponentLookup container) {
        int type = this.type;
        Object target = this.target;
        String name = this.name;
        switch (type) {
            case 0:
                {
                    // Library version read from the application context
                    VersionExtractor extractor = (VersionExtractor) target;
                    Context context = (Context) container.get(Context.class);
                    int kind = ((SwitchExtractor) extractor).type;
                    // Stays empty whenever the chosen source yields nothing, so case 0 still
                    // returns a LibraryVersion when no value is found.
                    String version = "";
                    switch (kind) {
                        case 21:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    // Stored as decimal text, so a target SDK of 34 becomes "34".
                                    version = String.valueOf(applicationInfo.targetSdkVersion);
                                }
                                break;
                            }
                        case 22:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                // The minimum SDK field is read only on API 24 and later; on older
                                // devices the version stays empty.
                                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                                    version = String.valueOf(applicationInfo.minSdkVersion);
                                }
                                break;
                            }
                        case 23:
                            {
                                int sdk = Build.VERSION.SDK_INT;
                                // Checks run in this order and the first match wins, so a device
                                // reporting both television and watch features yields "tv";
                                // embedded is tested last and only on API 26 or higher.
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                                    version = "tv";
                                    break;
                                }
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                    version = "watch";
                                    break;
                                }
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    version = "auto";
                                    break;
                                }
                                if (sdk >= 26 && context.getPackageManager()
                                        .hasSystemFeature("android.hardware.type.embedded")) {
                                    version = "embedded";
                                }
                                break;
                            }
                        default:
                            {
                                // Any kind other than 21, 22 and 23 reports the installing
                                // package; spaces and slashes become underscores, so "a b/c" turns
                                // into "a_b_c", and a null installer leaves the value empty.
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                if (installerPackageName != null) {
                                    version = installerPackageName.replace(' ', '_').replace('/', '_');
                                }
                                break;
                            }
                    }
                    return new LibraryVersion(name, version);
                }
            default:
                {
                    // Creates the wrapped component inside a trace section
                    RegisteredComponent component = (RegisteredComponent) target;
                    try {
                        // endSection sits in finally so the section is closed even when the
                        // creator throws; the created object is returned as is.
                        Trace.beginSection(name);
                        return component.creator.create(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }
}
