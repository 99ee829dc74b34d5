package ru.prideren.englishwords.product;

import android.app.Activity;

import billing.BillingState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import purchase.SubscriptionCheckView;
import app.ui.base.DisposingPresenter;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Presenter of the premium screen's host activity: rechecks the purchases (store and server) so
 * the stored premium state is current. A failed check leaves the stored state as it was.
 */
public class SubscriptionCheckPresenter extends DisposingPresenter<SubscriptionCheckView> {
    private final BillingState billingState;
    private final RemoteConfigReader remoteConfigReader;

    public SubscriptionCheckPresenter(BillingState billingState, RemoteConfigReader remoteConfigReader) {
        this.billingState = billingState;
        this.remoteConfigReader = remoteConfigReader;
    }

    public void checkSubscription(Activity activity) {
        // Run for the purchase check itself; the emitted value is ignored. Errors are only
        // printed. The subscription is disposed with the presenter.
        addDisposable(billingState.checkPurchases(activity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(premium -> { }, Throwable::printStackTrace));
    }
}
