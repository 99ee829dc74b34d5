package ru.prideren.englishwords.product;

/**
 * Adapts a single-argument callback to the presenter's error-only handler; the argument must be a
 * Throwable.
 */
public final class ErrorOnlyForwarder implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public ErrorOnlyForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.showErrorOnly(this.presenter, (Throwable) th);
    }
}
