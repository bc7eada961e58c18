/*
 * Gathers device, app, network and advertising details into one percent-encoded query string and
 * hands it to native code through getAllParamsCallback. It also offers connectivity checks,
 * installed-package lookup, daily alarms and clipboard copy. Two separate setup calls fill the
 * shared static state. onCreate builds _instance from the application context, which getAllParams
 * reads, while doOnCreate stores mActivity, which the Activity-based helpers read. Neither field
 * is checked for null, so both calls must come before those methods.
 */
package com.galnoza.NativeInterface.Device;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.galnoza.NativeInterface.Reflection;
import com.galnoza.log.DebugLogger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeviceHelper {

    /**
     * Set only by doOnCreate; isOnline, isInstalledApp, schedule, unSchedule, copyToClipBoard and
     * getPendingIntent dereference it directly.
     */
    private static Activity mActivity;
    /**
     * Set only by onCreate; getAllParams reads its context for package, resources, telephony and
     * connectivity data.
     */
    private static DeviceHelper _instance;
    private Context context;

    DeviceHelper(Context c) {
        context = c;
    }

    public static void onCreate(Activity activity) {
        _instance = new DeviceHelper(activity.getApplicationContext());
    }

    /**
     * Builds the parameter map and adds advertising data unless the platform is Amazon. It joins
     * the entries as key=value pairs separated by '&' and passes the string to native code instead
     * of returning it. Each value is encoded through toString, and the instance getters return
     * empty strings rather than null when their lookup fails.
     */
    public static void getAllParams() {

        Map<String, String> params = new HashMap<>();
        String platform = getPlatform();

        params.put("bundle_id", _instance.getBundleId());
        params.put("platform", platform);
        params.put("app_version", _instance.getAppVersion());
        params.put("app_version_code", _instance.getAppVersionCode());
        params.put("os_version", getOsVersion());
        params.put("device", getDevice());
        params.put("device_manufacturer", String.valueOf(android.os.Build.MANUFACTURER));
        params.put("device_model", String.valueOf(android.os.Build.MODEL));
        params.put("device_brand", String.valueOf(android.os.Build.BRAND));
        params.put("device_product", String.valueOf(android.os.Build.PRODUCT));
        params.put("screen_width", String.valueOf(_instance.context.getResources().getDisplayMetrics().widthPixels));
        params.put("screen_height", String.valueOf(_instance.context.getResources().getDisplayMetrics().heightPixels));
        params.put("language", String.valueOf(_instance.context.getResources().getConfiguration().locale.getLanguage()));
        params.put("country", String.valueOf(_instance.context.getResources().getConfiguration().locale.getCountry()));
        params.put("os_version_release", String.valueOf(android.os.Build.VERSION.RELEASE));
        params.put("build_id", String.valueOf(android.os.Build.ID));
        params.put("carrier", _instance.getCarrierName());
        params.put("connection_type", _instance.getConnectivity());
        params.put("timezone", TimeZone.getDefault().getID());
        params.put("locale", Locale.getDefault().toString());
        params.put("locale", Locale.getDefault().toString());

        // The key is added only on emulators, where its value is always "true"; on other devices
        // it is absent rather than "false".
        if (isEmulator()) {
            params.put("device_info", String.valueOf(isEmulator()));
        }

        //Send advertising id only if platform is not amazon
        if (!platform.equals("amazon")) {

            // Try and get the advertising id from Google Play services
            Object currentInfo = getAdvertisingInfoObject(_instance.context);
            try {
                String googlePlayAdId = (String) Reflection.runInstanceMethod(currentInfo, "getId", null);
                params.put("advertising_id", googlePlayAdId);
                DebugLogger.log("DeviceHelper", "Google Play Advertising id " + googlePlayAdId);
            } catch (Exception e) {
                DebugLogger.log("DeviceHelper", e.getMessage());
            }

            // try get limit_ad_tracking
            try {
                Boolean limitAdTracking = (Boolean) Reflection.runInstanceMethod(currentInfo, "isLimitAdTrackingEnabled", null);
                // Stored as "1" or "0" rather than "true" or "false".
                params.put("limit_ad_tracking", (limitAdTracking ? "1" : "0"));
            } catch (Exception e) {
                DebugLogger.log("DeviceHelper", e.getMessage());
            }
        }

        String _params = "";

        // Key order follows HashMap iteration and is not fixed. Values are percent-encoded, so an
        // '&' or '=' in one stays inside it.
        for (Map.Entry<String, String> entry : params.entrySet()) {

            System.out.println("Key is: " + entry.getKey() + " &  value is: " + entry.getValue());
            _params += entry.getKey();
            _params += "=";
            _params += Uri.encode(entry.getValue().toString());
            _params += "&";
        }

        // Drops the '&' appended after the last pair. The map always holds the fixed keys, so the
        // string is never empty here. Example: entries a=1 and b="x y" give "a=1&b=x%20y&",
        // trimmed to "a=1&b=x%20y".
        _params = _params.substring(0, _params.length() - 1);
        getAllParamsCallback(_params);
    }

    /**
     * True only for cellular (1) or Wi-Fi (2) from getConnectionType; VPN (3) and offline (0) both
     * count as not online.
     */
    public static boolean isOnline() {

        Context con = mActivity.getApplicationContext();
        int connectionType = getConnectionType(con);

        if ((connectionType == 1) || (connectionType == 2)) {

            return true;
        }

        return false;
    }

    /**
     * Scans every installed application and returns on the first exact, case-sensitive
     * package-name match.
     */
    public static boolean isInstalledApp(String bundleID) {

        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = mActivity.getPackageManager();
        packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(bundleID))
                return true;
        }

        return false;
    }


    /**
     * Returns 0 for offline or unrecognised, 1 for mobile, 2 for Wi-Fi and 3 for VPN. Wi-Fi is
     * tested first, so a network reporting both Wi-Fi and cellular transports yields 2.
     */
    public static int getConnectionType(Context con) {


        ConnectivityManager cm = (ConnectivityManager)
                con.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {

            // API 23 and later read the NetworkCapabilities of the active network; older versions
            // use the type of the active NetworkInfo.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities networkCap = cm.getNetworkCapabilities(activeNetwork);

                // Missing capabilities, or a transport other than these three, fall through to the
                // final return 0.
                if (networkCap != null) {

                    if (networkCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

                        return 2; // WIFI

                    } else if (networkCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                        return 1; // MOBILE

                    } else if (networkCap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                        return 3; // VPN
                    }
                }
            } else {
                NetworkInfo network = cm.getActiveNetworkInfo();

                if (network != null) {

                    if (network.getType() == ConnectivityManager.TYPE_WIFI) {

                        return 2; // WIFI

                    } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {

                        return 1; // MOBILE

                    } else if (network.getType() == ConnectivityManager.TYPE_VPN) {

                        return 3; // VPN
                    }
                } else {

                    return 0; // offline
                }
            }
        }

        return 0;
    }

    /**
     * The first alarm fires `second` seconds from now and then repeats every 24 hours, waking the
     * device. For example, second=3600 fires in one hour, then daily. On API 19 and later,
     * repeating alarms are inexact.
     */
    public static void schedule(String id, int second, int alarmId) {
        // alarmId becomes the PendingIntent request code. If a matching PendingIntent already
        // exists it is returned unchanged, keeping its earlier id extra.
        PendingIntent pi = getPendingIntent(id, alarmId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, second);

        AlarmManager am = (AlarmManager) (mActivity.getSystemService(Context.ALARM_SERVICE));
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Intent matching ignores extras, so the null id still finds the alarm that schedule set with
     * the same alarmId.
     */
    public static void unSchedule(int alarmId) {

        PendingIntent pi = getPendingIntent(null, alarmId);
        AlarmManager am = (AlarmManager) (mActivity.getSystemService(Context.ALARM_SERVICE));
        am.cancel(pi);

    }

    public static void copyToClipBoard(String label) {

        ClipboardManager cb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cb != null) {
            ClipData clip = ClipData.newPlainText("copy", label);
            cb.setPrimaryClip(clip);
        }
    }

    private static PendingIntent getPendingIntent(String id, int requestCode) {
        // Targets the current Activity's own class, so a fired alarm reopens it with the id extra.
        Intent intent = new Intent(mActivity, mActivity.getClass()).putExtra("id", id);
        // An explicit mutability flag is required when targeting Android 12 or later.
        return PendingIntent.getActivity(mActivity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }


    public static void doOnCreate(Activity a) {
        mActivity = a;
    }

    public static String getPlatform() {

        // Exact, case-sensitive match on the manufacturer string; any other value maps to
        // "android".
        if ("Amazon".equals(android.os.Build.MANUFACTURER)) return "amazon";
        return "android";
    }

    /**
     * Returns true if any build field matches one of these patterns, so a real device with such
     * values would also report true.
     */
    public static boolean isEmulator() {
        return android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.FINGERPRINT.startsWith("unknown")
                || android.os.Build.MODEL.contains("google_sdk") || android.os.Build.MODEL.contains("Emulator")
                || android.os.Build.MODEL.contains("Android SDK built for x86") || android.os.Build.MANUFACTURER.contains("Genymotion")
                || (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(android.os.Build.PRODUCT);
    }

    public static String getOsVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    public static String getDevice() {
        return String.valueOf(android.os.Build.DEVICE);
    }

    /**
     * Implemented in native code; receives the query string that getAllParams builds.
     */
    public static native void getAllParamsCallback(String params);


    private String getBundleId() {
        return context.getPackageName();
    }

    /**
     * Any exception, including a missing telephony service, yields "" instead of propagating.
     */
    private String getCarrierName() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimOperatorName();
        } catch (Exception e) {

        }
        return "";
    }

    private String getAppVersion() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getAppVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Uses the int versionCode field, which is deprecated from API 28 in favour of
            // getLongVersionCode.
            return Integer.toString(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike getConnectionType, this uses only NetworkInfo and reports just "wifi" or "mobile".
     * VPN, other types, no network or any exception give "".
     */
    private String getConnectivity() {
        String connectionType = "";
        try {
            ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgrConn != null) {
                NetworkInfo networkInfo = mgrConn.getActiveNetworkInfo();

                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        connectionType = "wifi";
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        connectionType = "mobile";
                    }
                }
            }
        } catch (Exception e) {
        }
        return connectionType;
    }

    private static Object getAdvertisingInfoObject(Context context) {
        // Three attempts in total before giving up.
        return getAdvertisingInfoObjectWithRetry(context, 3);
    }

    /**
     * retriesLeft counts down one per failed attempt, and at zero the method returns null. With 3,
     * attempts run at 3, 2 and 1, then the call with 0 gives up. Retries happen immediately, with
     * no delay between them.
     */
    private static Object getAdvertisingInfoObjectWithRetry(Context context, Integer retriesLeft) {
        if (retriesLeft <= 0) {
            DebugLogger.log("DeviceHelper", "Failed to retrieve advertising ID - giving up");
            return null;
        }
        DebugLogger.log("DeviceHelper", "Attempting ad id retrieval, will retry " + retriesLeft.toString() + " more times");

        try {
            Class<?>[] classes = new Class[]{Context.class};
            Object[] args = new Object[]{context};
            return Reflection.runStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", classes, args);
        } catch (Exception e) {
            // Only an InvocationTargetException whose target is an IOException or a
            // GooglePlayServicesRepairableException leads to another attempt; every other failure
            // returns null at once.
            if (e instanceof InvocationTargetException) {
                Throwable error = ((InvocationTargetException) e).getTargetException();
                DebugLogger.log("DeviceHelper", "Ad id retrieval failed " + error.getLocalizedMessage());
                if (error instanceof IOException || error instanceof GooglePlayServicesRepairableException) {
                    return getAdvertisingInfoObjectWithRetry(context, retriesLeft - 1);
                }
            }
            return null;
        }
    }
}
