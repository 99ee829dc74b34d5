/*
 * Builds a PaymentComponent by taking one instance from each provider in a shared Dependencies
 * object and passing them, with the caller's builder, to the PaymentComponent constructor.
 */
package ru.evtatia.sdk.kassa.payments.di;

public final class ComponentFactory implements PaymentComponent.SubcomponentFactory {

    public final Dependencies dependencies;

    public ComponentFactory(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final PaymentComponent create(PaymentComponent.Builder builder) {
        // Every get() call runs when create is called, so each new PaymentComponent receives
        // whatever instances the providers return at that moment. The argument order must match
        // the PaymentComponent constructor's parameter order.
        return new PaymentComponent(
                builder,
                dependencies.contextProvider.get(),
                dependencies.paymentOptionsProvider.get(),
                dependencies.paymentParametersProvider.get(),
                dependencies.metricsProvider.get(),
                dependencies.metricsEventProvider.get(),
                dependencies.settingsProvider.get(),
                dependencies.logoutProvider.get(),
                dependencies.paymentInfoProvider.get(),
                dependencies.unbindProvider.get(),
                dependencies.optionListProvider.get(),
                dependencies.bankListProvider.get(),
                dependencies.testParametersProvider.get(),
                dependencies.configProvider.get()
        );
    }
}
