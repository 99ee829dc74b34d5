package ru.prideren.englishwords.product;

import app.catalog.DailyLimitInfo;

/**
 * Adapts a single-argument callback to the presenter's promo-status handler; the value must be a
 * DailyLimitInfo or the cast throws.
 */
public final class PromoStatusForwarder implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public PromoStatusForwarder(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onPromoStatus(this.presenter, (DailyLimitInfo) obj);
    }
}
