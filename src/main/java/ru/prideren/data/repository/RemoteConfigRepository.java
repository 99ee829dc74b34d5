/*
 * Holds server-provided remote config as a string map and publishes fetch progress through a state
 * subject. The map is loaded from MiscPrefs at construction and replaced by storeConfig.
 * fetchConfig starts at most one request at a time, moves the state to PROGRESS and handles the
 * outcome on the main thread. storeConfig saves a fetched map and emits SUCCESS, while handleError
 * emits FAILED. waitForConfig turns the state stream into a Completable with a timeout, and strict
 * mode decides whether failures surface as errors. The typed getters read only the in-memory
 * cache.
 */
package ru.prideren.data.repository;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.prefs.MiscPrefs;
import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.config.RemoteConfigService;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class RemoteConfigRepository implements RemoteConfigStorage {

    private final RemoteConfigService service;

    private final MiscPrefs settingsStorage;
    /**
     * BehaviorSubject gives each new subscriber the current state first, so a late subscriber does
     * not miss an earlier change. toSerialized keeps onNext calls from different threads from
     * overlapping.
     */
    private final Subject<RemoteConfigStorage.RemoteConfigState> statusSubject = BehaviorSubject.createDefault(RemoteConfigStorage.RemoteConfigState.NOT_STARTED).toSerialized();

    private Map<String,String> cache;

    /**
     * Set when fetchConfig starts a request. While it is non-null, further fetchConfig calls do
     * nothing, until resetFetch clears it.
     */
    private Disposable fetchDisposable;

    /**
     * The activity given by setActivity, handed to the fetches that fetch starts.
     */
    private Activity activity;

    RemoteConfigRepository(RemoteConfigService service, MiscPrefs storage) {
        this.service = service;

        this.settingsStorage = storage;

        cache = this.settingsStorage.getServerRemoteConfig();
    }

    /**
     * Static bridges to the private steps below, for code outside the class. Each one rethrows any
     * throwable unchanged, checked ones included, through rethrow.
     */
    public static boolean callIsFinishedState(RemoteConfigState state) {
        try {
            return isFinishedState(state);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static RemoteConfigState callCheckStatusState(boolean enabled, RemoteConfigState state) {
        try {
            return checkStatusState(enabled, state);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static CompletableSource callErrorIfNeeded(boolean allowStrictMode, Throwable er) {
        try {
            return errorIfNeeded(allowStrictMode, er);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void callHandleError(RemoteConfigRepository repository, Throwable er) {
        try {
            repository.handleError(er);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void callStoreConfig(RemoteConfigRepository repository, Map m) {
        try {
            repository.storeConfig(m);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void callResetFetch(RemoteConfigRepository repository) {
        try {
            repository.resetFetch();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Map callExtractData(ServerResponse response) {
        try {
            return extractData(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A response without data fails the fetch with FetchException rather than storing a null map.
     */
    private static Map extractData(ServerResponse response) throws Exception {
        if (response.getData() == null) {
            throw new RemoteConfigStorage.FetchException();
        } else {
            return (Map) response.getData();
        }
    }

    private void resetFetch() throws Exception {
        fetchDisposable = null;
    }

    /**
     * SUCCESS is emitted last, so anything reacting to it already finds the new values both in
     * cache and in MiscPrefs.
     */
    private void storeConfig(Map m) throws Exception {
        settingsStorage.setLastServerRemoteConfigFetchTimestampMillis(System.currentTimeMillis());

        cache = m;

        settingsStorage.setServerRemoteConfig(m);
        
        statusSubject.onNext(RemoteConfigStorage.RemoteConfigState.SUCCESS);
    }

    /**
     * Only the state changes here. The previous cache stays in place, so the getters keep
     * returning the last stored config after a failed fetch.
     */
    private void handleError(Throwable er) throws Exception {
        statusSubject.onNext(RemoteConfigStorage.RemoteConfigState.FAILED);
    }

    /**
     * True for every state except PROGRESS and NOT_STARTED, so SUCCESS and FAILED both count as
     * finished.
     */
    private static boolean isFinishedState(RemoteConfigState state) throws Exception {
        return state != RemoteConfigState.PROGRESS && state != RemoteConfigState.NOT_STARTED;
    }

    /**
     * Without strict mode, FAILED passes through like any other state, so the wait completes
     * normally even though the fetch failed.
     */
    private static RemoteConfigState checkStatusState(boolean enabled, RemoteConfigState state) throws Exception {
        if (enabled && state == RemoteConfigState.FAILED) {
            throw new RemoteConfigStorage.FetchException();
        }
        return state;
    }

    private static CompletableSource errorIfNeeded(boolean allowStrictMode, Throwable er) throws Exception {
        if (allowStrictMode) {
            return Completable.error(new RemoteConfigStorage.FetchException());
        } else {
            return Completable.complete();
        }
    }


    // *** PUBLIC METHODS ***

    @Override
    public void fetchConfig(Activity activity) {
        // No need to start more than one fetch process
        if (fetchDisposable != null) return;

        System.currentTimeMillis();
        settingsStorage.getLastServerRemoteConfigFetchTimestampMillis();

        statusSubject.onNext(RemoteConfigStorage.RemoteConfigState.PROGRESS);

        // The request runs on the io scheduler, and its result or error is handled on the main
        // thread. doFinally runs after either outcome.
        fetchDisposable = service.getConfig()
                .map(new ConfigResponseMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ReloadRunnable(this))
                .subscribe(new ConfigConsumer(this), new ErrorConsumer(this));
    }

    @Override
    public Completable waitForConfig(int timoutSec, boolean allowStrictMode) {

        // Ends at the first state the filter accepts. firstOrError, the state map and the timeout
        // can each raise an error, and onErrorResumeNext then maps it by strict mode. For example,
        // with strict mode off and no accepted state within timoutSec seconds, the wait completes
        // instead of failing.
        return statusSubject
                .filter(new ConfigPredicate())
                .firstOrError()
                .map(new FeatureFlagMapper(allowStrictMode))
                .timeout(timoutSec, TimeUnit.SECONDS)
                .ignoreElement()
                .onErrorResumeNext(new ConfigErrorMapper(allowStrictMode));

    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Completable fetch(int timeoutSec, boolean allowStrictMode) {
        // The fetch starts now; the wait then sees PROGRESS first, so it waits for this fetch and
        // not for the result of an earlier one.
        fetchConfig(activity);
        return waitForConfig(timeoutSec, allowStrictMode);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultVal) {
        // TextUtils.isEmpty treats a missing key and an empty string alike, so both return the
        // default. Any other text is true only if it equals "true" ignoring case, so "yes" gives
        // false.
        String val = cache.get(key);
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        return Boolean.parseBoolean(val);
    }

    @Override
    public int getInt(String key, int defaultVal) {
        // A non-numeric value such as "1.5" makes Integer.parseInt throw NumberFormatException
        // rather than fall back to the default.
        String val = cache.get(key);
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        return Integer.parseInt(val);
    }

    @Override
    public String getString(String key, String defaultVal) {
        // A value of only spaces is not empty for TextUtils.isEmpty, so it is returned as it is.
        String val = cache.get(key);
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        return val;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
