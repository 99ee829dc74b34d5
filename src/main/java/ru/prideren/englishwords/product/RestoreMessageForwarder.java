package ru.prideren.englishwords.product;

/**
 * Argument-free action that forwards to the presenter's restore-message handler when run.
 */
public final class RestoreMessageForwarder implements b7.a_2 {
    public final PremiumProductPresenter presenter;

    public RestoreMessageForwarder(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.showRestoreMessage(this.presenter);
    }
}
