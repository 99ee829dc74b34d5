/*
 * RxJava Consumer that casts each emitted value to DailyLimitInfo and passes it, with the held
 * presenter, to the static onPromoStatus method.
 */
package ru.prideren.englishwords.product;

import app.catalog.DailyLimitInfo;
import io.reactivex.functions.Consumer;

public final class PromoStatusForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public PromoStatusForwarder(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onPromoStatus(this.presenter, (DailyLimitInfo) obj);
    }
}
