// Stands in for Firebase Remote Config (firebase-config), which is not served: the fetch settings.
package com.google.firebase.remoteconfig;

/**
 * Builder-made fetch settings; negative seconds are kept here, unlike Firebase's builder, which
 * throws IllegalArgumentException.
 */
public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeout;
        minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    public static class Builder {
        long fetchTimeout = 60;
        long minimumFetchInterval = 43200;

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeout = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
