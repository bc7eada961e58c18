/*
 * Forwards game events to Firebase Analytics, turning a JSON object string into the Bundle of
 * event parameters. init must run first, because until it stores the FirebaseAnalytics instance
 * logEvent drops every event without logging. Both fields are static, so one helper serves the
 * whole process.
 */
package com.galnoza.NativeInterface.Analytics.Firebase;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseAnalyticsHelper {

    private static Cocos2dxActivity mActivity;
    private static FirebaseAnalytics mFirebaseAnalytics;


    public static void init(Cocos2dxActivity activity, FirebaseAnalytics firebaseAnalytics) {
        mActivity = activity;
        mFirebaseAnalytics = firebaseAnalytics;
    }

    public static void logEvent(String eventName, String jsonData) {

        // Without init the field is null and the event is discarded.
        if (mFirebaseAnalytics != null) {
            JSONObject json = null;

            try {
                // An empty string skips parsing, so the event is logged with no parameters.
                if (!jsonData.isEmpty()) {
                    json = new JSONObject(jsonData);
                }
            } catch (JSONException e) {
                Log.d("FireBaseAnalyticsHelper", e.getMessage());

            }

            // Malformed JSON leaves json null after the catch above, so the event is still sent,
            // just with an empty Bundle.
            Bundle params = new Bundle();

            if (json != null) {
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    try {
                        Object value = json.get(key);
                        // Only these five value types are copied; nested objects, arrays and
                        // JSONObject.NULL are skipped. For {"level":3,"score":2.5}, level goes in
                        // as an int and score as a double.
                        if (value instanceof String) {
                            params.putString(key, json.getString(key));
                        } else if (value instanceof Integer) {
                            params.putInt(key, json.getInt(key));
                        } else if (value instanceof Double) {
                            params.putDouble(key, json.getDouble(key));
                        } else if (value instanceof Boolean) {
                            params.putBoolean(key, json.getBoolean(key));
                        } else if (value instanceof Long) {
                            params.putLong(key, json.getLong(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            mFirebaseAnalytics.logEvent(eventName, params);
        }
    }
}
