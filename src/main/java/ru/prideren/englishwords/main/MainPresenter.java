package ru.prideren.englishwords.main;

import android.app.Activity;

import app.analytics.Analytics;
import app.prefs.MiscPrefs;
import app.premium.PurchaseSource;
import app.premium.SubscriptionPlan;
import app.prefs.PurchasePrefs;
import app.ui.base.DisposingPresenter;

import billing.BillingState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends DisposingPresenter<MainView> {

    private final BillingState billingState;
    private final Analytics analytics;
    private final PurchasePrefs purchasePrefs;
    private final MiscPrefs miscPrefs;

    MainPresenter(BillingState billingState, Analytics analytics, PurchasePrefs purchasePrefs, MiscPrefs miscPrefs) {
        this.billingState = billingState;
        this.analytics = analytics;
        this.purchasePrefs = purchasePrefs;
        this.miscPrefs = miscPrefs;
    }

    /**
     * With checkPurchases the store purchases and the server plan are loaded again first; the tabs
     * are told to reload either way, also when that check fails (they then show the stored plan).
     */
    void refreshData(Activity activity, boolean checkPurchases) {
        if (!checkPurchases) {
            ifViewAttached(MainView::onDataLoaded);
            return;
        }
        addDisposable(billingState.checkPurchases(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(premium -> ifViewAttached(MainView::onDataLoaded),
                        error -> ifViewAttached(MainView::onDataLoaded)));
    }

    SubscriptionPlan getPlan() {
        return billingState.getPlan();
    }

    /**
     * A plan the server grants (server plans, free trial) wins over a store purchase, as in
     * BillingState.getPlan.
     */
    PurchaseSource getPurchaseSource() {
        return purchasePrefs.getServerPremiumPlan() != SubscriptionPlan.FREE ? PurchaseSource.SERVER : PurchaseSource.IN_APP;
    }
}
