package ru.prideren.englishwords.product;

/**
 * Hands a subscription-status error to the presenter.
 */
public final class LoadErrorConsumer implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public LoadErrorConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onStatusError(this.presenter, (Throwable) obj);
    }
}
