package ru.prideren.englishwords.word;

import analytics.Analytics;
import billing.BillingState;
import inject.InstanceFactory;
import inject.InstanceProvider;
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
 * Builds a fresh WordLearningPresenter on every get(); each dependency is pulled from its own
 * provider at that moment, not when the factory is made.
 */
public final class WordPresenterFactory implements InstanceFactory<WordLearningPresenter> {

    private final InstanceProvider<CategoryRepository> categoryRepositoryProvider;
    private final InstanceProvider<WordRepository> wordRepositoryProvider;
    private final InstanceProvider<CrashLogger> crashLoggerProvider;
    private final InstanceProvider<AppSettings> appSettingsProvider;
    private final InstanceProvider<MiscPrefs> miscPrefsProvider;
    private final InstanceProvider<Analytics> analyticsProvider;
    private final InstanceProvider<GoalDialogPrefs> goalDialogPrefsProvider;
    private final InstanceProvider<WordStatsSource> wordStatsSourceProvider;
    private final InstanceProvider<WordStatusMessageProvider> statusMessageProvider;
    private final InstanceProvider<DailyRecordRepository> dailyRecordRepositoryProvider;
    private final InstanceProvider<WordScheduleRepository> wordScheduleRepositoryProvider;
    private final InstanceProvider<RemoteConfigReader> remoteConfigReaderProvider;
    private final InstanceProvider<RateAppPrefs> rateAppPrefsProvider;
    private final InstanceProvider<BillingState> billingStateProvider;

    /**
     * Only stores the providers; nothing is resolved here, so a provider that fails only fails
     * later, inside get().
     */
    public WordPresenterFactory(
            InstanceProvider<CategoryRepository> categoryRepositoryProvider,
            InstanceProvider<WordRepository> wordRepositoryProvider,
            InstanceProvider<CrashLogger> crashLoggerProvider,
            InstanceProvider<AppSettings> appSettingsProvider,
            InstanceProvider<MiscPrefs> miscPrefsProvider,
            InstanceProvider<Analytics> analyticsProvider,
            InstanceProvider<GoalDialogPrefs> goalDialogPrefsProvider,
            InstanceProvider<WordStatsSource> wordStatsSourceProvider,
            InstanceProvider<WordStatusMessageProvider> statusMessageProvider,
            InstanceProvider<DailyRecordRepository> dailyRecordRepositoryProvider,
            InstanceProvider<WordScheduleRepository> wordScheduleRepositoryProvider,
            InstanceProvider<RemoteConfigReader> remoteConfigReaderProvider,
            InstanceProvider<RateAppPrefs> rateAppPrefsProvider,
            InstanceProvider<BillingState> billingStateProvider) {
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
     * Static entry point equivalent to the constructor; argument order must match the constructor
     * exactly, since several providers share no type check beyond their generic parameter.
     */
    public static WordPresenterFactory create(
            InstanceProvider<CategoryRepository> categoryRepositoryProvider,
            InstanceProvider<WordRepository> wordRepositoryProvider,
            InstanceProvider<CrashLogger> crashLoggerProvider,
            InstanceProvider<AppSettings> appSettingsProvider,
            InstanceProvider<MiscPrefs> miscPrefsProvider,
            InstanceProvider<Analytics> analyticsProvider,
            InstanceProvider<GoalDialogPrefs> goalDialogPrefsProvider,
            InstanceProvider<WordStatsSource> wordStatsSourceProvider,
            InstanceProvider<WordStatusMessageProvider> statusMessageProvider,
            InstanceProvider<DailyRecordRepository> dailyRecordRepositoryProvider,
            InstanceProvider<WordScheduleRepository> wordScheduleRepositoryProvider,
            InstanceProvider<RemoteConfigReader> remoteConfigReaderProvider,
            InstanceProvider<RateAppPrefs> rateAppPrefsProvider,
            InstanceProvider<BillingState> billingStateProvider) {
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
     * Builds a presenter directly from already resolved instances, bypassing the providers;
     * argument order mirrors the WordLearningPresenter constructor and must be kept in step with
     * it.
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
        // Each provider.get() runs in argument order, left to right, so any side effects of
        // resolving dependencies happen in this order on every call.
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
