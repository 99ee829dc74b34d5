/*
 * Builds per-payment providers for confirmation and SBP bank-list screens on top of a
 * MainComponent. It reuses the parent's request executor, payment HTTP client, exception mapper,
 * context and metrics reporter. The constructor stores the parent and then calls init, which
 * chains providers so that one cached payment API feeds both the confirmation repository and the
 * SBP bank repository. Each chain ends in a presenter factory exposed through an InstanceFactory.
 */
package ru.evtatia.sdk.kassa.payments.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import ru.evtatia.sdk.kassa.payments.api.PaymentApi;
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationModule;
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationPresenterFactoryImpl;
import ru.evtatia.sdk.kassa.payments.di.module.ConfirmationDataModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpBankListFactory;
import ru.evtatia.sdk.kassa.payments.di.module.SbpBankRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ConfirmationModelFactory;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentApiFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ConfirmationRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ConfirmationPaymentModule;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.SbpBankListPresenterFactory;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.SbpBankListRepository;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.SbpBankListDependencies;

public final class PaymentSubcomponent {
    public Provider<PaymentApi> apiProvider;
    public Factory confirmationProvider;
    public Provider<SbpBankListRepository> sbpBankListProvider;
    public Factory bankListProvider;
    /**
     * init reads this parent's provider fields, which MainComponent's constructor fills through
     * initComponents before any subcomponent can receive it.
     */
    public final MainComponent mainComponent;

    public PaymentSubcomponent(
            MainComponent mainComponent,
            ConfirmationDataModule confirmationDataModule,
            ConfirmationPaymentModule paymentModule
    ) {
        this.mainComponent = mainComponent;

        init(
                confirmationDataModule,
                paymentModule
        );
    }

    public final void init(
            ConfirmationDataModule confirmationDataModule,
            ConfirmationPaymentModule paymentModule
    ) {
        // Cached per subcomponent, so the confirmation and SBP repositories below share one
        // PaymentApi.
        apiProvider = DoubleCheck.provider(new PaymentApiFactory(
                confirmationDataModule,
                mainComponent.httpProvider,
                mainComponent.paymentHttpClientProvider,
                mainComponent.failuresProvider
        ));

        // The confirmation repository and model providers stay local. After init they are
        // reachable only through ConfirmationModule.
        Provider confirmationRepositoryProvider = DoubleCheck.provider(new ConfirmationRepositoryFactory(
                paymentModule,
                apiProvider
        ));

        Provider confirmationModelProvider = DoubleCheck.provider(new ConfirmationModelFactory(
                paymentModule,
                confirmationRepositoryProvider
        ));

        ConfirmationModule confirmationModule = new ConfirmationModule(
                confirmationModelProvider
        );

        // The presenter factory is created eagerly during init, and InstanceFactory.create returns
        // that same object on every get().
        confirmationProvider = InstanceFactory.create(new ConfirmationPresenterFactoryImpl(confirmationModule));

        Provider sbpBankRepositoryProvider = DoubleCheck.provider(new SbpBankRepositoryFactory(
                confirmationDataModule,
                apiProvider
        ));

        // Stored as a field and also passed into SbpBankListDependencies, so both reach the same
        // cached bank-list repository.
        sbpBankListProvider = DoubleCheck.provider(new SbpBankListFactory(
                confirmationDataModule,
                mainComponent.contextInstance,
                sbpBankRepositoryProvider
        ));

        // Bundles the parent's cached MetricsReporter provider with this subcomponent's bank-list
        // provider for the presenter factory on the next line.
        SbpBankListDependencies dependenciesSbpBankList = new SbpBankListDependencies(
                mainComponent.metricsReporterProvider,
                sbpBankListProvider
        );

        bankListProvider = InstanceFactory.create(new SbpBankListPresenterFactory(dependenciesSbpBankList));
    }
}
