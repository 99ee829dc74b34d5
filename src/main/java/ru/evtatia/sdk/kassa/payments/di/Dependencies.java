/*
 * Holds thirteen providers in final fields: the Android context, payment and test parameters,
 * metrics senders, and several repositories. ComponentFactory reads them when it creates each
 * PaymentComponent. Only the providers themselves are stored, so no dependency instance is
 * obtained until a consumer calls get(). Sharing one Dependencies object therefore shares the same
 * provider objects across every component built from it.
 */
package ru.evtatia.sdk.kassa.payments.di;

import android.content.Context;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository;
import ru.evtatia.sdk.kassa.payments.logout.LogoutRepository;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsEventSender;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.metrics.SettingsRepository;
import ru.evtatia.sdk.kassa.payments.model.PaymentInfoRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.BankListRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.OptionListRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Dependencies {

    /**
     * Declared as a plain Provider but filled from a Dagger Factory. Because Factory extends
     * Provider, readers only need the Provider interface.
     */
    public final Provider<Context> contextProvider;
    public final Provider<PaymentOptionsRepository> paymentOptionsProvider;
    public final Provider<PaymentParameters> paymentParametersProvider;
    public final Provider<MetricsReporter> metricsProvider;
    public final Provider<MetricsEventSender> metricsEventProvider;
    public final Provider<SettingsRepository> settingsProvider;
    public final Provider<LogoutRepository> logoutProvider;
    public final Provider<PaymentInfoRepository> paymentInfoProvider;
    public final Provider<UnbindRepository> unbindProvider;
    public final Provider<OptionListRepository> optionListProvider;
    public final Provider<BankListRepository> bankListProvider;
    public final Provider<TestParameters> testParametersProvider;
    public final Provider<ConfigRepository> configProvider;

    /**
     * The context and test parameters must arrive as Dagger Factory objects, such as those from
     * InstanceFactory.create, while the other eleven accept any Provider. No argument is checked
     * for null, so a null provider only fails later, when ComponentFactory calls get() on it.
     */
    public Dependencies(Factory<Context> contextProvider,
                 Provider<PaymentOptionsRepository> paymentOptionsProvider,
                 Provider<PaymentParameters> paymentParametersProvider,
                 Provider<MetricsReporter> metricsProvider,
                 Provider<MetricsEventSender> metricsEventProvider,
                 Provider<SettingsRepository> settingsProvider,
                 Provider<LogoutRepository> logoutProvider,
                 Provider<PaymentInfoRepository> paymentInfoProvider,
                 Provider<UnbindRepository> unbindProvider,
                 Provider<OptionListRepository> optionListProvider,
                 Provider<BankListRepository> bankListProvider,
                 Factory<TestParameters> testParametersProvider,
                 Provider<ConfigRepository> configProvider) {
        // Each field keeps the exact provider object passed in. No provider is resolved here, so
        // constructing this holder never creates a repository or reads the context.
        this.contextProvider = contextProvider;
        this.paymentOptionsProvider = paymentOptionsProvider;
        this.paymentParametersProvider = paymentParametersProvider;
        this.metricsProvider = metricsProvider;
        this.metricsEventProvider = metricsEventProvider;
        this.settingsProvider = settingsProvider;
        this.logoutProvider = logoutProvider;
        this.paymentInfoProvider = paymentInfoProvider;
        this.unbindProvider = unbindProvider;
        this.optionListProvider = optionListProvider;
        this.bankListProvider = bankListProvider;
        this.testParametersProvider = testParametersProvider;
        this.configProvider = configProvider;
    }
}
