package ru.prideren.englishwords.product;

/**
 * Hands a product-loading error to the presenter.
 */
public final class PurchaseErrorConsumer implements b7.e_2 {
    public final PremiumProductPresenter presenter;

    public PurchaseErrorConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onProductsError(this.presenter, (Throwable) obj);
    }
}
