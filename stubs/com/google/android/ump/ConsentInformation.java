// Stands in for Google's UMP consent SDK (user-messaging-platform), which is not served: no form, ads may always be requested.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
