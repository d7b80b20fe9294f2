// Stands in for Google's UMP consent SDK (user-messaging-platform), which is not served: no form, ads may always be requested.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return () -> true;
    }
}
