/*
 * Dagger factory that wires seven providers into WordStatsSource. The constructor and create only
 * store the providers. Nothing is resolved until get, which reads each provider once per call, in
 * constructor order, and passes the values to newInstance. Nothing is cached, so two get calls
 * give two sources, each over whatever the providers return at that moment.
 */
package stats;

import app.prefs.AppSettings;
import billing.BillingState;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordScheduleRepository;

/**
 * Injection factory. Each get call builds a new WordStatsSource from the providers.
 */
public final class WordStatsSourceFactory implements Factory<WordStatsSource> {
    /**
     * These seven fields match the WordStatsSource constructor parameters one for one. A new
     * dependency there needs a field here, a constructor and create parameter, and a matching
     * argument in get.
     */
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<DailyRecordRepository> dailyRecordRepositoryProvider;
    private final Provider<StatsRepository> rewardedAdsRepositoryProvider;
    private final Provider<WordScheduleRepository> reviewRepositoryProvider;
    private final Provider<BillingState> purchaseManagerProvider;
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

    public WordStatsSourceFactory(Provider<AppSettings> appSettingsProvider, Provider<DailyRecordRepository> dailyRecordRepositoryProvider,
            Provider<StatsRepository> rewardedAdsRepositoryProvider, Provider<WordScheduleRepository> reviewRepositoryProvider,
            Provider<BillingState> purchaseManagerProvider, Provider<WordRepository> wordRepositoryProvider,
            Provider<RemoteConfigReader> remoteConfigReaderProvider) {
        // Providers are only stored; a null one is not rejected here and would throw a
        // NullPointerException later, in get.
        this.appSettingsProvider = appSettingsProvider;
        this.dailyRecordRepositoryProvider = dailyRecordRepositoryProvider;
        this.rewardedAdsRepositoryProvider = rewardedAdsRepositoryProvider;
        this.reviewRepositoryProvider = reviewRepositoryProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.remoteConfigReaderProvider = remoteConfigReaderProvider;
    }

    /**
     * Only forwards to the constructor, so it resolves no provider either.
     */
    public static WordStatsSourceFactory create(Provider<AppSettings> appSettingsProvider, Provider<DailyRecordRepository> dailyRecordRepositoryProvider,
            Provider<StatsRepository> rewardedAdsRepositoryProvider, Provider<WordScheduleRepository> reviewRepositoryProvider,
            Provider<BillingState> purchaseManagerProvider, Provider<WordRepository> wordRepositoryProvider,
            Provider<RemoteConfigReader> remoteConfigReaderProvider) {
        return new WordStatsSourceFactory(appSettingsProvider, dailyRecordRepositoryProvider, rewardedAdsRepositoryProvider,
                reviewRepositoryProvider, purchaseManagerProvider, wordRepositoryProvider, remoteConfigReaderProvider);
    }

    /**
     * Builds a source from values already in hand, without touching any provider; get uses it
     * after resolving all seven.
     */
    public static WordStatsSource newInstance(AppSettings appSettings, DailyRecordRepository dailyRecordRepository,
            StatsRepository rewardedAdsRepository, WordScheduleRepository reviewRepository, BillingState purchaseManager,
            WordRepository wordRepository, RemoteConfigReader remoteConfigReader) {
        return new WordStatsSource(appSettings, dailyRecordRepository, rewardedAdsRepository, reviewRepository, purchaseManager,
                wordRepository, remoteConfigReader);
    }

    @Override
    public WordStatsSource get() {
        // A provider that throws here ends the call before newInstance runs, so no partly wired
        // source is built.
        return newInstance(appSettingsProvider.get(), dailyRecordRepositoryProvider.get(), rewardedAdsRepositoryProvider.get(),
                reviewRepositoryProvider.get(), purchaseManagerProvider.get(), wordRepositoryProvider.get(), remoteConfigReaderProvider.get());
    }
}
