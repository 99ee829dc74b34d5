/*
 * Forwards log messages and exceptions to Firebase Crashlytics while the enabled flag is set, and
 * drops DeadSystemException on API 24 and above.
 */
package app.ui;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Wrapper around Crashlytics.
 */
public class CrashLogger {
    private boolean enabled = true;

    CrashLogger() {
    }

    public void log2(String message) {
        if (enabled) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public void recordException2(Throwable throwable) {
        if (!enabled)
            return;
        // DeadSystemException was added in API level 24, so the SDK check comes before the type
        // test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeadSystemChecks.isDeadSystemException(throwable)) {
            // A dead system process is not reported.
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }
}
