/*
 * Application subclass that wires up the app and reacts to it moving between foreground and
 * background. onCreate keeps a fixed order: Firebase, a resource check, the static instance, the
 * RxJava error handler, then the Dagger component, whose injectApp fills the package-visible
 * fields that analytics, theme and lifecycle callbacks read. Receivers register shutdown hooks
 * here, and an undeliverable RxJava error runs every registered hook before being reported.
 * Foreground marks the app running, reschedules the review alarm and stops the flashcard service;
 * background clears the flag, reschedules the alarm and sets up discount work.
 */
package ru.prideren.englishwords;

import android.app.AlarmManager;
import android.app.LocaleManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.analytics.Analytics;
import app.analytics.AnalyticsModule;
import billing.BillingState;
import app.di.AppComponent;
import app.di.DaggerComponents;
import app.di.NetworkModule;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.prefs.RunningStatePrefs;
import app.premium.SubscriptionPlan;
import app.settings.options.AutoToggle;
import app.ui.CrashLogger;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.prideren.data.UpdateDiscountWorker;
import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsService;

import io.reactivex.plugins.RxJavaPlugins;

public class EnglishWordsApp extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static EnglishWordsApp instance;
    AccountRepository accountRepository;
    AppSettings appSettings;
    private AppComponent appComponent;
    BillingState billing;
    CrashLogger errorReporter;
    RemoteConfigReader remoteConfig;
    RunningStatePrefs runningState;
    Analytics tracker;
    MiscPrefs miscPrefs;
    private final List<ShutdownHook> listeners = new ArrayList<>();

    interface ShutdownHook {
        void onShutdown();
    }

    private void checkResources() {
        if (getResources() == null) {
            // Missing resources end the process at once rather than letting startup continue.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static EnglishWordsApp getInstance() {
        return instance;
    }

    private void onFatalError(Throwable th) throws Exception {
        // Hooks run from a copy, so a hook that removes or registers hooks meanwhile cannot break
        // the iteration.
        Iterator<ShutdownHook> it = new ArrayList<>(this.listeners).iterator();
        while (it.hasNext()) {
            it.next().onShutdown();
        }
        this.errorReporter.recordException2(th);
    }

    private void scheduleDiscountWork() {
        WorkManager workManager = WorkManager.getInstance(this);
        // Cancelling by tag before enqueueing keeps repeated calls from piling up jobs; only a
        // signed-in user on the FREE plan gets the 12-hour job, and anyone else has the stored
        // discount text cleared, which stops the receiver from sending a discount push.
        workManager.cancelAllWorkByTag("update_discount_job");
        if (this.accountRepository.isSignedIn() && this.billing.getPlan() == SubscriptionPlan.FREE) {
            workManager.enqueue(new PeriodicWorkRequest.Builder(UpdateDiscountWorker.class, 12L, TimeUnit.HOURS).addTag("update_discount_job").build());
        } else {
            this.miscPrefs.setDiscountPushText(null);
        }
    }

    private void initAnalytics() {
        this.tracker.configure(Collections.singletonList(new AnalyticsModule(this)), false);
        this.tracker.logStore("google_play");
    }

    private void initComponent() {
        this.appComponent = DaggerComponents.builder().networkModule(new NetworkModule(this)).build();
    }

    public void registerShutdownHook(ShutdownHook shutdownHook) {
        this.listeners.add(shutdownHook);
    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    public void removeShutdownHook(ShutdownHook shutdownHook) {
        this.listeners.remove(shutdownHook);
    }

    public void rescheduleReviewAlarm() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
            Intent intent = new Intent(this, WordsToReviseReceiver.class);
            int i = 268435456;
            if (Build.VERSION.SDK_INT >= 23) {
                i = 335544320;
            }
            PendingIntent broadcast = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, i);
            // The existing alarm is cancelled first, so turning notifications off leaves none and
            // turning them on replaces one rather than adding another.
            alarmManager.cancel(broadcast);
            if (!this.appSettings.isEnableNotifications()) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            int alarmType = this.remoteConfig.isNotificationsUseRtc() ? 0 : 1;
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            // The receiver fires roughly every 30 minutes (1,800,000 ms); inexact repeating lets
            // the system shift deliveries.
            alarmManager.setInexactRepeating(alarmType, calendar.getTimeInMillis(), 1800000L, broadcast);
        } catch (Exception e) {
            // Failures are only reported, so callers such as the lifecycle callbacks never see an
            // exception from here.
            this.errorReporter.recordException2(e);
        }
    }

    public void applyTheme() {
        AutoToggle nightMode = this.appSettings.getNightMode();
        // API 31 and later take night mode through UiModeManager using the setting's default rank;
        // earlier versions use AppCompat with its plain rank.
        if (Build.VERSION.SDK_INT >= 31) {
            ((UiModeManager) getSystemService("uimode")).setApplicationNightMode(nightMode.getDefaultRank());
        } else {
            AppCompatDelegate.setDefaultNightMode(nightMode.getRank());
        }
        // Per-app languages come from the platform on API 33 and later (what AppCompat 1.6 calls
        // there); appcompat 1.3 has no such call, so earlier versions keep the system language.
        if (Build.VERSION.SDK_INT >= 33) {
            getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(this.appSettings.getUiLanguage().getLocale().toLanguageTags()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        checkResources();
        instance = this;
        // RxJava errors that have no subscriber to go to are routed to onFatalError.
        RxJavaPlugins.setErrorHandler(throwable -> onFatalError(throwable));
        initComponent();
        // Injection must come before initAnalytics, applyTheme and the observer, which all read
        // injected fields.
        this.appComponent.injectApp(this);
        initAnalytics();
        applyTheme();
        // ProcessLifecycleOwner reports start and stop for the whole process, not a single
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                // The receiver reads this flag and sends no reminders while the app is visible.
                EnglishWordsApp.this.runningState.setRunning(true);
                EnglishWordsApp.this.rescheduleReviewAlarm();
                Intent intent = new Intent(EnglishWordsApp.this, BrowseFlashcardsService.class);
                EnglishWordsApp.this.stopService(intent);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                EnglishWordsApp.this.runningState.setRunning(false);
                EnglishWordsApp.this.rescheduleReviewAlarm();
                // Discount work is only set up when leaving the foreground.
                EnglishWordsApp.this.scheduleDiscountWork();
            }
        });
    }
}
