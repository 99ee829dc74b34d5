package ru.prideren.englishwords.product;

/**
 * Argument-free action that hides the purchase progress on the presenter when run.
 */
public final class HideProgressForwarder implements b7.a_2 {
    public final PremiumProductPresenter presenter;

    public HideProgressForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.hideProgressAfterPurchase(this.presenter);
    }
}
