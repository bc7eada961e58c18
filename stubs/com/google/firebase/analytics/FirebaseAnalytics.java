// Stand-in for Firebase Analytics (an analytics service, not served here): each event is logged
// with its name and every parameter with its value.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * A null bundle throws here, while the real logEvent accepts null.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event " + name);
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, line.toString());
    }
}
