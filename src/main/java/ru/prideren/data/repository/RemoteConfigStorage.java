package ru.prideren.data.repository;

import android.app.Activity;

import io.reactivex.Completable;

/**
 * The remote config: key-value settings fetched from the server and kept on the device, so that
 * values can be read before, during and after a fetch. Absent or empty values give the caller's
 * default.
 */
public interface RemoteConfigStorage {

    /**
     * The state of the latest fetch. FAILED and SUCCESS count as finished.
     */
    enum RemoteConfigState {
        /**
         * The state before any fetch has started.
         */
        NOT_STARTED,
        PROGRESS,
        SUCCESS,
        FAILED
    }

    /**
     * A fetch failed or gave no config, in strict mode.
     */
    class FetchException extends Exception {
        public FetchException() {
            // One fixed message, whether the fetch failed or gave no config.
            super("Remote config fetch failed");
        }
    }

    /**
     * Starts a fetch unless one is running.
     */
    void fetchConfig(Activity activity);

    /**
     * Completes once the latest fetch finished or the timeout passed. In strict mode a failed
     * fetch or the timeout gives a FetchException instead.
     */
    Completable waitForConfig(int timeoutSec, boolean allowStrictMode);

    /**
     * The activity that later fetches are started for.
     */
    void setActivity(Activity activity);

    /**
     * Starts a fetch (unless one is running) and waits for it as waitForConfig does.
     */
    Completable fetch(int timeoutSec, boolean allowStrictMode);

    /**
     * Reads the device copy, so it works before, during and after a fetch; absent or empty values
     * give defaultVal.
     */
    boolean getBoolean(String key, boolean defaultVal);

    /**
     * Same rule as getBoolean: absent or empty gives defaultVal.
     */
    int getInt(String key, int defaultVal);

    /**
     * Same rule: an empty stored string also gives defaultVal.
     */
    String getString(String key, String defaultVal);
}
