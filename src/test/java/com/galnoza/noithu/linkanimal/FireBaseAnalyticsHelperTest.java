/*
 * Checks how FireBaseAnalyticsHelper turns a JSON string of parameters into a Firebase event,
 * first through the messages logged under FirebaseAnalytics, then by catching the Bundle with an
 * overriding FirebaseAnalytics.
 */
package com.galnoza.noithu.linkanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.galnoza.NativeInterface.Analytics.Firebase.FireBaseAnalyticsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FireBaseAnalyticsHelperTest {

    @Test
    public void eventsAreLoggedWithTheirJsonValuesOrBare() {
        GameStart.launch();

        FireBaseAnalyticsHelper.logEvent("level_end", "{\"level\":3,\"score\":1.5,\"name\":\"x\",\"won\":true}");
        // Malformed JSON and an empty string still log the event, with no parameters.
        FireBaseAnalyticsHelper.logEvent("level_start", "{oops");
        FireBaseAnalyticsHelper.logEvent("level_retry", "");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).msg.startsWith("event level_end "));
        // Each parameter is matched on its own with a leading space, so the test doesn't depend on
        // their order in the message.
        for (String param : new String[] {"level=3", "score=1.5", "name=x", "won=true"}) {
            assertTrue(logs.get(0).msg.contains(" " + param));
        }
        assertEquals("event level_start", logs.get(1).msg);
        assertEquals("event level_retry", logs.get(2).msg);
    }

    @Test
    public void parametersKeepTheirTypesAndNestedValuesAreLeftOut() {
        AppActivity activity = GameStart.launch().get();
        // A one-slot array lets the anonymous class store the Bundle, since inner classes can only
        // capture effectively final locals.
        Bundle[] sent = new Bundle[1];
        // This later init replaces the instance AppActivity gave, so the event reaches this
        // override instead.
        FireBaseAnalyticsHelper.init(activity, new FirebaseAnalytics() {
            @Override
            public void logEvent(String name, Bundle params) {
                sent[0] = params;
            }
        });

        FireBaseAnalyticsHelper.logEvent("level_end",
                "{\"level\":3,\"score\":1.5,\"name\":\"x\",\"won\":true,\"time\":12345678901,\"extra\":{\"a\":1}}");

        Bundle params = sent[0];
        // Six keys in, five out: the nested object under extra is left out. 3 stays an Integer,
        // 1.5 a Double, and 12345678901, beyond int range, becomes a Long.
        assertEquals(5, params.size());
        assertEquals(Integer.valueOf(3), params.get("level"));
        assertEquals(Double.valueOf(1.5), params.get("score"));
        assertEquals("x", params.get("name"));
        assertEquals(Boolean.TRUE, params.get("won"));
        assertEquals(Long.valueOf(12345678901L), params.get("time"));
        assertFalse(params.containsKey("extra"));
    }
}
