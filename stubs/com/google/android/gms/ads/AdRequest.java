/*
 * Stand-in for the ad service's AdRequest (not served by any registry here). No request ever
 * reaches an ad server, so it carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    public static final class Builder {

        /**
         * Ignores the id, which the ads library records as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
