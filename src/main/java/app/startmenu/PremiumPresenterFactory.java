/*
 * Builds PremiumPresenter instances for Dagger from ten providers. The constructor and create only
 * store the providers. Each get() asks every provider for its current instance and passes them, in
 * constructor order, to provideInstance, which always constructs a new presenter, so each get()
 * returns a separate presenter.
 */
package app.startmenu;

import app.prefs.AppSettings;
import billing.BillingState;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordScheduleRepository;
import stats.WordStatsSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PremiumPresenterFactory implements Factory<PremiumPresenter> {
    /**
     * One provider for each constructor parameter of PremiumPresenter, named after the presenter
     * field that the value fills.
     */
    private final Provider<StatsRepository2> subscriptionRepositoryProvider;
    private final Provider<DailyRecordRepository> promoRepositoryProvider;
    private final Provider<WordStatsSource> accountRepositoryProvider;
    private final Provider<AppSettings> trialRepositoryProvider;
    private final Provider<WordScheduleRepository> offersRepositoryProvider;
    private final Provider<CategoryRepository> discountRepositoryProvider;
    private final Provider<WordRepository> cardRepositoryProvider;
    private final Provider<BillingState> billingClientProvider;
    private final Provider<RemoteConfigReader> paywallSettingsProvider;
    private final Provider<PremiumRepository> priceRepositoryProvider;

    /**
     * Each provider has a distinct type, so passing them in the wrong order fails to compile
     * rather than building a presenter with the wrong dependencies.
     */
    public PremiumPresenterFactory(Provider<StatsRepository2> provider, Provider<DailyRecordRepository> provider2,
            Provider<WordStatsSource> provider3, Provider<AppSettings> provider4,
            Provider<WordScheduleRepository> provider5, Provider<CategoryRepository> provider6,
            Provider<WordRepository> provider7, Provider<BillingState> provider8,
            Provider<RemoteConfigReader> provider9, Provider<PremiumRepository> provider10) {
        this.subscriptionRepositoryProvider = provider;
        this.promoRepositoryProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.trialRepositoryProvider = provider4;
        this.offersRepositoryProvider = provider5;
        this.discountRepositoryProvider = provider6;
        this.cardRepositoryProvider = provider7;
        this.billingClientProvider = provider8;
        this.paywallSettingsProvider = provider9;
        this.priceRepositoryProvider = provider10;
    }

    /**
     * Static creation route; it does nothing beyond calling the constructor.
     */
    public static PremiumPresenterFactory create(Provider<StatsRepository2> provider,
            Provider<DailyRecordRepository> provider2, Provider<WordStatsSource> provider3,
            Provider<AppSettings> provider4, Provider<WordScheduleRepository> provider5,
            Provider<CategoryRepository> provider6, Provider<WordRepository> provider7,
            Provider<BillingState> provider8, Provider<RemoteConfigReader> provider9,
            Provider<PremiumRepository> provider10) {
        return new PremiumPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6,
                provider7, provider8, provider9, provider10);
    }

    /**
     * Constructs a presenter directly from ready instances, in the constructor's parameter order;
     * get() delegates here.
     */
    public static PremiumPresenter provideInstance(StatsRepository2 statsRepository2, DailyRecordRepository dailyRecordRepository,
            WordStatsSource wordStatsSource, AppSettings appSettings, WordScheduleRepository wordScheduleRepository,
            CategoryRepository categoryRepository, WordRepository wordRepository, BillingState billingState,
            RemoteConfigReader remoteConfigReader, PremiumRepository premiumRepository) {
        return new PremiumPresenter(statsRepository2, dailyRecordRepository, wordStatsSource, appSettings,
                wordScheduleRepository, categoryRepository, wordRepository, billingState, remoteConfigReader,
                premiumRepository);
    }

    @Override
    public PremiumPresenter get() {
        // Provider.get() is called on every call, so whatever lifetime each provider gives its
        // instance carries over into the new presenter.
        return provideInstance(
                this.subscriptionRepositoryProvider.get(),
                this.promoRepositoryProvider.get(),
                this.accountRepositoryProvider.get(),
                this.trialRepositoryProvider.get(),
                this.offersRepositoryProvider.get(),
                this.discountRepositoryProvider.get(),
                this.cardRepositoryProvider.get(),
                this.billingClientProvider.get(),
                this.paywallSettingsProvider.get(),
                this.priceRepositoryProvider.get());
    }
}
