package ru.prideren.englishwords.product;

/**
 * Adapts a single-argument callback to the presenter's loading-failure handler; the argument must
 * be a Throwable.
 */
public final class LoadingFailedForwarder implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public LoadingFailedForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.onLoadingFailed(this.presenter, (Throwable) th);
    }
}
