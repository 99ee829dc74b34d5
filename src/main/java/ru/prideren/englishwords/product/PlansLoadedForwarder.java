package ru.prideren.englishwords.product;

import android.util.Pair;

/**
 * Adapts a single-argument callback to the presenter's plans-loaded handler; the value must be an
 * android.util.Pair.
 */
public final class PlansLoadedForwarder implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public PlansLoadedForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onPlansLoaded(this.presenter, (Pair) obj);
    }
}
