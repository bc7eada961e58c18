// Stand-in for the GameAnalytics SDK (an analytics service, not served here): ad events are
// logged while event submission is on, and dropped while it is off.
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    /**
     * Off until set, so nothing logs before setEnabledEventSubmission(true); the SDK submits by
     * default.
     */
    private static boolean submissionEnabled;

    public static void setEnabledEventSubmission(boolean enabled) {
        submissionEnabled = enabled;
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String sdkName, String adUnit) {
        if (submissionEnabled) {
            Log.i(TAG, "ad event " + action + " " + type + " " + sdkName + " " + adUnit);
        }
    }
}
