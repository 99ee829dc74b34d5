/*
 * Holds the Provider that supplies ConfirmationRepository instances;
 * ConfirmationPresenterFactoryImpl reads it on each create call.
 */
package ru.evtatia.sdk.kassa.payments.confirmation;

import javax.inject.Provider;

public final class ConfirmationModule {

    public final Provider<ConfirmationRepository> repositoryProvider;

    public ConfirmationModule(Provider<ConfirmationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
