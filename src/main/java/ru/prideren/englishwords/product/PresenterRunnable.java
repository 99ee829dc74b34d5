package ru.prideren.englishwords.product;

/**
 * Callback that ends the presenter's blocking progress when run.
 */
public final class PresenterRunnable implements b7.a_2 {
    public final PremiumProductPresenter presenter;

    public PresenterRunnable(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.hideBlockingProgress(this.presenter);
    }
}
