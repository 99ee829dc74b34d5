/*
 * Supplies SubscriptionCheckPresenter instances. get() resolves both providers on every call and
 * forwards them to newInstance, the one place that calls the presenter constructor. Nothing is
 * cached, so each get() yields a new presenter.
 */
package ru.prideren.englishwords.product;

import billing.BillingState;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.repository.RemoteConfigReader;

public final class SubscriptionCheckPresenterFactory implements Factory<SubscriptionCheckPresenter> {
    private final Provider<BillingState> billingStateProvider;
    private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

    public SubscriptionCheckPresenterFactory(Provider<BillingState> billingStateProvider,
                                             Provider<RemoteConfigReader> remoteConfigReaderProvider) {
        this.billingStateProvider = billingStateProvider;
        this.remoteConfigReaderProvider = remoteConfigReaderProvider;
    }

    @Override
    public SubscriptionCheckPresenter get() {
        // Argument order must match newInstance: BillingState first, then RemoteConfigReader.
        return newInstance(billingStateProvider.get(), remoteConfigReaderProvider.get());
    }

    public static SubscriptionCheckPresenterFactory create(Provider<BillingState> billingStateProvider,
                                                           Provider<RemoteConfigReader> remoteConfigReaderProvider) {
        return new SubscriptionCheckPresenterFactory(billingStateProvider, remoteConfigReaderProvider);
    }

    public static SubscriptionCheckPresenter newInstance(BillingState billingState,
                                                         RemoteConfigReader remoteConfigReader) {
        return new SubscriptionCheckPresenter(billingState, remoteConfigReader);
    }
}
