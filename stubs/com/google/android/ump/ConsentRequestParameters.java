// Stand-in for the User Messaging Platform (consent), which cannot be had here: only the members the
// app calls, no network.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setAdMobAppId(String appId) {
            return this;
        }

        /**
         * Ignores the flag, unlike the real builder, which keeps it in the parameters.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
