/*
 * Checks DeviceHelper's device, network, installed-app, clipboard and alarm calls, and
 * Reflection's lookups, under Robolectric, setting each fact through its shadow before asking.
 * Most tests launch the game first; the Build and Reflection tests don't. allParams turns the
 * single string getAllParams sends to the native side back into a map, so the tests can check the
 * params one key at a time and see that separators inside values survive.
 */
package com.galnoza.noithu.linkanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.galnoza.NativeInterface.Device.DeviceHelper;
import com.galnoza.NativeInterface.Reflection;

import nativeside.NativeSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    /** Asks for the params as the native side does, on a device whose SIM names its carrier. */
    private static Map<String, String> allParams(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier name holds & and =, the two separators of the params string, so it only
        // comes back whole if getAllParams encodes it.
        shadowOf(telephony).setSimOperatorName("AT&T Mobile=1");
        // Cleared so that the first received call is the callback.
        NativeSide.received.clear();
        DeviceHelper.getAllParams();
        assertEquals(1, NativeSide.received.size());
        String call = NativeSide.received.get(0);
        // Exactly one native call, wrapped as getAllParamsCallback(...); the wrapper is cut off
        // below to leave the params.
        assertTrue(call.startsWith("getAllParamsCallback(") && call.endsWith(")"));
        String params = call.substring("getAllParamsCallback(".length(), call.length() - 1);
        // A trailing & would mean an empty last pair, so the string must end on a value.
        assertFalse(params.endsWith("&"));
        Map<String, String> map = new HashMap<>();
        for (String pair : params.split("&")) {
            // Splits on the first = only and decodes afterwards, so a value sent as
            // AT%26T%20Mobile%3D1 decodes to AT&T Mobile=1; a pair with no = would make
            // keyValue[1] throw and fail the test.
            String[] keyValue = pair.split("=", 2);
            map.put(keyValue[0], Uri.decode(keyValue[1]));
        }
        return map;
    }

    @Test
    public void allParamsReachTheNativeSideAsOneString() {
        AppActivity activity = GameStart.launch().get();

        Map<String, String> params = allParams(activity);

        assertEquals("com.galnoza.noithu.linkanimal", params.get("bundle_id"));
        assertEquals("1.0", params.get("app_version"));
        assertEquals("1", params.get("app_version_code"));
        assertEquals("android", params.get("platform"));
        assertEquals("AT&T Mobile=1", params.get("carrier"));
        assertEquals(36, params.get("advertising_id").length());
        assertEquals("0", params.get("limit_ad_tracking"));
    }

    @Test
    public void amazonDevicesSendNoAdvertisingId() {
        AppActivity activity = GameStart.launch().get();
        // Set after launch, yet seen below, so the params are read afresh on each call.
        ShadowBuild.setManufacturer("Amazon");

        Map<String, String> params = allParams(activity);

        assertEquals("amazon", params.get("platform"));
        assertFalse(params.containsKey("advertising_id"));
        assertFalse(params.containsKey("limit_ad_tracking"));
        // The lowercase name gives android, so the manufacturer check is case-sensitive and only
        // Amazon as written counts.
        ShadowBuild.setManufacturer("amazon");
        assertEquals("android", DeviceHelper.getPlatform());
    }

    @Test
    public void dailyAlarmIsSetAndCancelledById() {
        AppActivity activity = GameStart.launch().get();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // daily_reward is due in 3600 s and other in 60 s; the third argument is what unSchedule
        // takes below.
        DeviceHelper.schedule("daily_reward", 3600, 7);
        DeviceHelper.schedule("other", 60, 8);

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // Index 0 is taken as the alarm due sooner, the 60-second one.
        ScheduledAlarm daily = scheduled.get(1);
        ScheduledAlarm other = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, daily.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        // 3600 s minus 60 s is 3540 s, 3,540,000 ms, within 1000 ms for the clock moving between
        // the two schedule calls.
        assertEquals(3540_000, daily.getTriggerAtMs() - other.getTriggerAtMs(), 1000);
        // The alarm's PendingIntent opens AppActivity with the alarm's name under the id extra.
        Intent fired = shadowOf(daily.operation).getSavedIntent();
        assertEquals(AppActivity.class.getName(), fired.getComponent().getClassName());
        assertEquals("daily_reward", fired.getStringExtra("id"));

        // Cancelling 7 leaves only other, so the alarm is found by the number given at scheduling,
        // not by its name.
        DeviceHelper.unSchedule(7);

        scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals("other", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        AppActivity activity = GameStart.launch().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_VPN};
        // Parallel to transports: wifi gives type 2 and online, cellular 1 and online, VPN alone 3
        // and offline.
        int[] types = {2, 1, 3};
        boolean[] online = {true, true, false};

        for (int i = 0; i < transports.length; i++) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transports[i]);
            // Each pass sets the capabilities of the current active network, replacing the
            // previous pass's.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            assertEquals(types[i], DeviceHelper.getConnectionType(activity));
            assertEquals(online[i], DeviceHelper.isOnline());
        }

        // With no active network info the type is 0 and isOnline is false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, DeviceHelper.getConnectionType(activity));
        assertFalse(DeviceHelper.isOnline());
    }

    @Test
    public void installedAppsAreFoundByExactPackageName() {
        AppActivity activity = GameStart.launch().get();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);

        assertTrue(DeviceHelper.isInstalledApp("com.example.other"));
        // A prefix of an installed package name is not a match.
        assertFalse(DeviceHelper.isInstalledApp("com.example"));
    }

    @Test
    public void textIsCopiedToTheClipboard() {
        AppActivity activity = GameStart.launch().get();

        DeviceHelper.copyToClipBoard("ABC-123");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads back the text of the clip's first item.
        assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceFactsComeFromTheBuild() {
        ShadowBuild.setDevice("raven");
        ShadowBuild.setFingerprint("google/raven/raven:15/AP3A/1:user/release-keys");
        ShadowBuild.setModel("Pixel 6 Pro");

        assertEquals("android", DeviceHelper.getPlatform());
        // The OS version is the SDK level as a decimal string.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), DeviceHelper.getOsVersion());
        assertEquals("raven", DeviceHelper.getDevice());
        assertFalse(DeviceHelper.isEmulator());
        // A generic fingerprint like this counts as an emulator, where the raven one above did
        // not.
        ShadowBuild.setFingerprint("generic/sdk_gphone/generic:15/AP3A/1:userdebug/dev-keys");
        assertTrue(DeviceHelper.isEmulator());
    }

    @Test
    public void reflectionGivesNullForWhatIsMissing() throws Exception {
        // Each missing class, missing method or null target gives null; none of these throws.
        assertNull(Reflection.forName("com.example.Missing"));
        assertNull(Reflection.newInstance("com.example.Missing"));
        assertNull(Reflection.runStaticMethod("com.example.Missing", "run", null));
        assertNull(Reflection.runStaticMethod("java.lang.String", "missing", null));
        assertNull(Reflection.runInstanceMethod("text", "missing", null));
        assertNull(Reflection.runInstanceMethod(null, "length", null));

        assertEquals(String.class, Reflection.forName("java.lang.String"));
        assertEquals("", Reflection.newInstance("java.lang.String"));
        // runStaticMethod takes the parameter types as a Class array before the arguments:
        // valueOf(int) with 7 gives "7".
        assertEquals("7", Reflection.runStaticMethod("java.lang.String", "valueOf", new Class[] {int.class}, 7));
        // A null type array calls the method that takes no arguments: "text".length() is 4.
        assertEquals(4, Reflection.runInstanceMethod("text", "length", null));
    }
}
