/*
 * Builds WordLearningPresenter instances for Dagger from fourteen javax.inject providers, one per
 * presenter dependency. create() and the constructor only store the providers, so no dependency is
 * resolved until get() runs. Each get() call pulls a value from every provider and passes them, in
 * constructor order, to newWordPresenter. That static method can also build a presenter directly
 * from dependencies the caller already holds, with no providers involved.
 */
package ru.prideren.englishwords.word;

import app.analytics.Analytics;
import billing.BillingState;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.AppSettings;
import app.prefs.GoalDialogPrefs;
import app.prefs.MiscPrefs;
import app.prefs.RateAppPrefs;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordScheduleRepository;
import stats.WordStatsSource;
import app.ui.CrashLogger;

/**
 * Implements Dagger's Factory, which is itself a Provider, so the graph can ask it for a presenter
 * on demand. The class keeps no mutable state, so one instance can serve any number of get()
 * calls.
 */
public final class WordPresenterFactory implements Factory<WordLearningPresenter> {

    /**
     * Each field is read only inside get(), so nothing behind these providers is created until a
     * presenter is requested.
     */
    private final Provider<CategoryRepository> categoryRepositoryProvider;
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<CrashLogger> crashLoggerProvider;
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<MiscPrefs> miscPrefsProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<GoalDialogPrefs> goalDialogPrefsProvider;
    private final Provider<WordStatsSource> wordStatsSourceProvider;
    private final Provider<WordStatusMessageProvider> statusMessageProvider;
    private final Provider<DailyRecordRepository> dailyRecordRepositoryProvider;
    private final Provider<WordScheduleRepository> wordScheduleRepositoryProvider;
    private final Provider<RemoteConfigReader> remoteConfigReaderProvider;
    private final Provider<RateAppPrefs> rateAppPrefsProvider;
    private final Provider<BillingState> billingStateProvider;

    /**
     * Stores the providers without calling them and without null checks. A null provider shows up
     * only later, as a NullPointerException when get() dereferences it.
     */
    public WordPresenterFactory(
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<WordRepository> wordRepositoryProvider,
            Provider<CrashLogger> crashLoggerProvider,
            Provider<AppSettings> appSettingsProvider,
            Provider<MiscPrefs> miscPrefsProvider,
            Provider<Analytics> analyticsProvider,
            Provider<GoalDialogPrefs> goalDialogPrefsProvider,
            Provider<WordStatsSource> wordStatsSourceProvider,
            Provider<WordStatusMessageProvider> statusMessageProvider,
            Provider<DailyRecordRepository> dailyRecordRepositoryProvider,
            Provider<WordScheduleRepository> wordScheduleRepositoryProvider,
            Provider<RemoteConfigReader> remoteConfigReaderProvider,
            Provider<RateAppPrefs> rateAppPrefsProvider,
            Provider<BillingState> billingStateProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.crashLoggerProvider = crashLoggerProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.miscPrefsProvider = miscPrefsProvider;
        this.analyticsProvider = analyticsProvider;
        this.goalDialogPrefsProvider = goalDialogPrefsProvider;
        this.wordStatsSourceProvider = wordStatsSourceProvider;
        this.statusMessageProvider = statusMessageProvider;
        this.dailyRecordRepositoryProvider = dailyRecordRepositoryProvider;
        this.wordScheduleRepositoryProvider = wordScheduleRepositoryProvider;
        this.remoteConfigReaderProvider = remoteConfigReaderProvider;
        this.rateAppPrefsProvider = rateAppPrefsProvider;
        this.billingStateProvider = billingStateProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It adds no caching, so each call yields a
     * separate factory over the same providers.
     */
    public static WordPresenterFactory create(
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<WordRepository> wordRepositoryProvider,
            Provider<CrashLogger> crashLoggerProvider,
            Provider<AppSettings> appSettingsProvider,
            Provider<MiscPrefs> miscPrefsProvider,
            Provider<Analytics> analyticsProvider,
            Provider<GoalDialogPrefs> goalDialogPrefsProvider,
            Provider<WordStatsSource> wordStatsSourceProvider,
            Provider<WordStatusMessageProvider> statusMessageProvider,
            Provider<DailyRecordRepository> dailyRecordRepositoryProvider,
            Provider<WordScheduleRepository> wordScheduleRepositoryProvider,
            Provider<RemoteConfigReader> remoteConfigReaderProvider,
            Provider<RateAppPrefs> rateAppPrefsProvider,
            Provider<BillingState> billingStateProvider) {
        return new WordPresenterFactory(
                categoryRepositoryProvider,
                wordRepositoryProvider,
                crashLoggerProvider,
                appSettingsProvider,
                miscPrefsProvider,
                analyticsProvider,
                goalDialogPrefsProvider,
                wordStatsSourceProvider,
                statusMessageProvider,
                dailyRecordRepositoryProvider,
                wordScheduleRepositoryProvider,
                remoteConfigReaderProvider,
                rateAppPrefsProvider,
                billingStateProvider);
    }

    /**
     * Passes the dependencies positionally, in the order of WordLearningPresenter's constructor
     * parameters. A change to that parameter list must be mirrored here, in create(), in the
     * constructor and in get().
     */
    public static WordLearningPresenter newWordPresenter(
            CategoryRepository categoryRepository,
            WordRepository wordRepository,
            CrashLogger crashLogger,
            AppSettings appSettings,
            MiscPrefs miscPrefs,
            Analytics analytics,
            GoalDialogPrefs goalDialogPrefs,
            WordStatsSource wordStatsSource,
            WordStatusMessageProvider statusMessageProvider,
            DailyRecordRepository dailyRecordRepository,
            WordScheduleRepository wordScheduleRepository,
            RemoteConfigReader remoteConfigReader,
            RateAppPrefs rateAppPrefs,
            BillingState billingState) {
        // Returns a new presenter on every call and keeps no reference to it.
        return new WordLearningPresenter(
                categoryRepository,
                wordRepository,
                crashLogger,
                appSettings,
                miscPrefs,
                analytics,
                goalDialogPrefs,
                wordStatsSource,
                statusMessageProvider,
                dailyRecordRepository,
                wordScheduleRepository,
                remoteConfigReader,
                rateAppPrefs,
                billingState);
    }

    @Override
    public WordLearningPresenter get() {
        // Calls each provider's get() once per presenter, in field order. Whether a dependency is
        // shared between presenters or fresh each time depends on how that provider is bound, not
        // on this factory.
        return newWordPresenter(
                categoryRepositoryProvider.get(),
                wordRepositoryProvider.get(),
                crashLoggerProvider.get(),
                appSettingsProvider.get(),
                miscPrefsProvider.get(),
                analyticsProvider.get(),
                goalDialogPrefsProvider.get(),
                wordStatsSourceProvider.get(),
                statusMessageProvider.get(),
                dailyRecordRepositoryProvider.get(),
                wordScheduleRepositoryProvider.get(),
                remoteConfigReaderProvider.get(),
                rateAppPrefsProvider.get(),
                billingStateProvider.get());
    }
}
