package ru.prideren.englishwords.main;

import app.analytics.Analytics;
import app.prefs.MiscPrefs;
import app.prefs.PurchasePrefs;

import billing.BillingState;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MainPresenter on every get().
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<BillingState> billingState;
    private final Provider<Analytics> analytics;
    private final Provider<PurchasePrefs> purchasePrefs;
    private final Provider<MiscPrefs> miscPrefs;

    public MainPresenterFactory(Provider<BillingState> billingState, Provider<Analytics> analytics,
                                Provider<PurchasePrefs> purchasePrefs, Provider<MiscPrefs> miscPrefs) {
        this.billingState = billingState;
        this.analytics = analytics;
        this.purchasePrefs = purchasePrefs;
        this.miscPrefs = miscPrefs;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(billingState.get(), analytics.get(), purchasePrefs.get(), miscPrefs.get());
    }

    public static MainPresenterFactory create(Provider<BillingState> billingState, Provider<Analytics> analytics,
                                              Provider<PurchasePrefs> purchasePrefs, Provider<MiscPrefs> miscPrefs) {
        return new MainPresenterFactory(billingState, analytics, purchasePrefs, miscPrefs);
    }
}
