/*
 * Builds a ConfirmationPresenter for a shop id, pairing it with a repository taken from the
 * module's Provider.
 */
package ru.evtatia.sdk.kassa.payments.confirmation;

public final class ConfirmationPresenterFactoryImpl implements ConfirmationPresenter.PresenterFactory {
    public final ConfirmationModule module;

    public ConfirmationPresenterFactoryImpl(ConfirmationModule module) {
        this.module = module;
    }

    @Override
    public final ConfirmationPresenter create(String shopId) {
        // Fetched on every call, so whether presenters share one repository depends on how the
        // Provider is scoped.
        final ConfirmationRepository confirmationRepository = module.repositoryProvider.get();
        return new ConfirmationPresenter(confirmationRepository, shopId);
    }
}
