package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import debug.TestMode;

/**
 * The store this build is published in, which picks store links (LinkUtils: ordinal 1 is AppGallery,
 * 2 is RuStore, anything else Google Play), plus small device queries.
 */
public enum AppConfig {
    GOOGLE_PLAY,
    APP_GALLERY,
    RU_STORE;

    /**
     * This build's store. The app sends "google_play" as its store to the server, so this build is
     * the Google Play one.
     */
    public static AppConfig current() {
        // Always GOOGLE_PLAY here. getStore() and the store links all follow this one return
        // value.
        return GOOGLE_PLAY;
    }

    /**
     * Width of the screen in dp.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Float division, then truncation: 1080 px at density 2.75 gives 392 dp (392.7 cut down).
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // Flags 0: only existence matters. The lookup throws NameNotFoundException when the
            // package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This build's store (same as current()); the one store type: callers compare it with
     * GOOGLE_PLAY, APP_GALLERY and RU_STORE.
     */
    public static AppConfig getStore() {
        return current();
    }

    /**
     * The app's version name (e.g. "1.2.3"), or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be unset, and null becomes "", so callers never get null.
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app version sent to the server (the version name).
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * When the app was first installed, in epoch milliseconds; 0 when the package cannot be read.
     */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown time, and callers cannot tell it apart from the epoch
            // itself.
            return 0L;
        }
    }

    /**
     * Whether Google Play services are usable on this device (for Google sign-in).
     */
    public static boolean isGoogleServicesEnabled(Context context) {
        // Any result but SUCCESS counts as unusable, including missing, outdated or disabled
        // services.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Whether this is a test run (debug.TestMode): purchases are then not queried.
     */
    public static boolean isTestMode() {
        return TestMode.enabled;
    }

    /**
     * A short description of the device for analytics: maker, model, Android release and API
     * level, screen width in dp.
     */
    public static String getDeviceInfo(Activity activity) {
        // The activity serves as the Context for the dp width.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), " + getScreenWidth(activity) + "dp";
    }
}
