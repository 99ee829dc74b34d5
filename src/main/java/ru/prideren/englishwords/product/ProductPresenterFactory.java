/*
 * Supplies PremiumProductPresenter instances for dependency injection by holding one Provider for
 * each constructor argument and resolving all of them again on every get() call. The constructor
 * and create() take the same fifteen providers in the same order. get() passes the resolved values
 * on to the presenter in that order too. Adding or reordering a presenter dependency therefore
 * means changing all three parameter lists together. Nothing is cached here, so whether a
 * dependency is shared between presenters depends only on how its provider is scoped.
 */
package ru.prideren.englishwords.product;

import android.content.Context;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;
import billing.BillingState;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.api.premium.PremiumService;
import ru.prideren.data.repository.AuthProvider;
import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.data.repository.WordRepository;
import stats.WordStatsSource;

/**
 * Builds PremiumProductPresenter; arguments in the order of its constructor.
 */
public final class ProductPresenterFactory implements Factory<PremiumProductPresenter> {
    /**
     * Each field is read only inside get(). Building the factory therefore creates none of the
     * dependencies; they are created only when a presenter is requested.
     */
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<BillingState> billingStateProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<RemoteConfigStorage> remoteConfigStorageProvider;
    private final Provider<CrashLogger> crashLoggerProvider;
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<MiscPrefs> miscPrefsProvider;
    private final Provider<RemoteConfigReader> remoteConfigReaderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PremiumRepository> premiumRepositoryProvider;
    /**
     * The wildcard accepts a provider of any AuthProvider subtype. Its result still fits the
     * presenter's AuthProvider argument.
     */
    private final Provider<? extends AuthProvider> authProviderProvider;
    /**
     * Holds a StatsRepository provider. Its thirteenth position, not its name, is what matches it
     * to the presenter's constructor.
     */
    private final Provider<StatsRepository> rewardedAdsRepositoryProvider;
    private final Provider<WordStatsSource> wordStatsSourceProvider;
    private final Provider<PremiumService> premiumServiceProvider;

    /**
     * Stores the providers without null checks. A null provider surfaces only as a
     * NullPointerException when get() later calls it.
     */
    public ProductPresenterFactory(Provider<ProductRepository> productRepositoryProvider,
                                   Provider<BillingState> billingStateProvider,
                                   Provider<Analytics> analyticsProvider,
                                   Provider<RemoteConfigStorage> remoteConfigStorageProvider,
                                   Provider<CrashLogger> crashLoggerProvider,
                                   Provider<AppSettings> appSettingsProvider,
                                   Provider<WordRepository> wordRepositoryProvider,
                                   Provider<MiscPrefs> miscPrefsProvider,
                                   Provider<RemoteConfigReader> remoteConfigReaderProvider,
                                   Provider<Context> contextProvider,
                                   Provider<PremiumRepository> premiumRepositoryProvider,
                                   Provider<? extends AuthProvider> authProviderProvider,
                                   Provider<StatsRepository> rewardedAdsRepositoryProvider,
                                   Provider<WordStatsSource> wordStatsSourceProvider,
                                   Provider<PremiumService> premiumServiceProvider) {
        // Assignment order mirrors the parameter list. A new dependency needs a field, an
        // assignment here, and an argument at the same position in get() and create().
        this.productRepositoryProvider = productRepositoryProvider;
        this.billingStateProvider = billingStateProvider;
        this.analyticsProvider = analyticsProvider;
        this.remoteConfigStorageProvider = remoteConfigStorageProvider;
        this.crashLoggerProvider = crashLoggerProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.miscPrefsProvider = miscPrefsProvider;
        this.remoteConfigReaderProvider = remoteConfigReaderProvider;
        this.contextProvider = contextProvider;
        this.premiumRepositoryProvider = premiumRepositoryProvider;
        this.authProviderProvider = authProviderProvider;
        this.rewardedAdsRepositoryProvider = rewardedAdsRepositoryProvider;
        this.wordStatsSourceProvider = wordStatsSourceProvider;
        this.premiumServiceProvider = premiumServiceProvider;
    }

    @Override
    public PremiumProductPresenter get() {
        // Java evaluates the arguments left to right, so the providers are called in field order.
        // A provider that throws stops the build before the presenter constructor runs. Each call
        // returns a new presenter, so two calls give two separate presenters.
        return new PremiumProductPresenter(productRepositoryProvider.get(), billingStateProvider.get(),
                analyticsProvider.get(), remoteConfigStorageProvider.get(), crashLoggerProvider.get(),
                appSettingsProvider.get(), wordRepositoryProvider.get(), miscPrefsProvider.get(),
                remoteConfigReaderProvider.get(), contextProvider.get(), premiumRepositoryProvider.get(),
                authProviderProvider.get(), rewardedAdsRepositoryProvider.get(), wordStatsSourceProvider.get(),
                premiumServiceProvider.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor and forwards them unchanged. A
     * parameter swapped between two providers of the same type would compile but wire the wrong
     * dependency.
     */
    public static ProductPresenterFactory create(Provider<ProductRepository> productRepositoryProvider,
                                                 Provider<BillingState> billingStateProvider,
                                                 Provider<Analytics> analyticsProvider,
                                                 Provider<RemoteConfigStorage> remoteConfigStorageProvider,
                                                 Provider<CrashLogger> crashLoggerProvider,
                                                 Provider<AppSettings> appSettingsProvider,
                                                 Provider<WordRepository> wordRepositoryProvider,
                                                 Provider<MiscPrefs> miscPrefsProvider,
                                                 Provider<RemoteConfigReader> remoteConfigReaderProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<PremiumRepository> premiumRepositoryProvider,
                                                 Provider<? extends AuthProvider> authProviderProvider,
                                                 Provider<StatsRepository> rewardedAdsRepositoryProvider,
                                                 Provider<WordStatsSource> wordStatsSourceProvider,
                                                 Provider<PremiumService> premiumServiceProvider) {
        return new ProductPresenterFactory(productRepositoryProvider, billingStateProvider, analyticsProvider,
                remoteConfigStorageProvider, crashLoggerProvider, appSettingsProvider, wordRepositoryProvider,
                miscPrefsProvider, remoteConfigReaderProvider, contextProvider, premiumRepositoryProvider,
                authProviderProvider, rewardedAdsRepositoryProvider, wordStatsSourceProvider, premiumServiceProvider);
    }
}
