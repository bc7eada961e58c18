// Stand-in for Google's advertising id client (part of the ad services, not served here): the
// id is a random UUID made once and then kept; limit ad tracking is off.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Unlike the real client, this never blocks or throws, even on the main thread.
 */
public class AdvertisingIdClient {
    private static Info info;

    public static Info getAdvertisingIdInfo(Context context) {
        if (info == null) {
            info = new Info(UUID.randomUUID().toString());
        }
        return info;
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
