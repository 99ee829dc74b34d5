/*
 * Hands each value this RxJava consumer receives to the presenter's static onPurchaseResult, cast
 * to an Android Pair; a non-Pair value throws ClassCastException.
 */
package ru.prideren.englishwords.product;

import android.util.Pair;
import io.reactivex.functions.Consumer;

public final class PurchaseResultConsumer implements Consumer {
    public final PremiumProductPresenter presenter;

    public PurchaseResultConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onPurchaseResult(this.presenter, (Pair) obj);
    }
}
