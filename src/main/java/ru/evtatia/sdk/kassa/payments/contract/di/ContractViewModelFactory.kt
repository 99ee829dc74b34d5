/*
 * Builds the view model for the Contract screen. It resolves each injected dependency, picks a
 * banking app package name from the test host flag, and wraps an action handler plus an initial
 * state in a RuntimeViewModel labelled "Contract". Within one call, the handler and the initial
 * state receive the same select-payment-option use case instance. Dagger's null check makes a null
 * result fail at creation time instead of being returned.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository
import ru.evtatia.sdk.kassa.payments.contract.SelectPaymentOption
import ru.evtatia.sdk.kassa.payments.logout.LogoutUseCase
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeSchemeParamProvider
import ru.evtatia.sdk.kassa.payments.metrics.UserAuthTypeParamProvider
import ru.evtatia.sdk.kassa.payments.model.GetConfirmation
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.paymentOptionList.ShopPropertiesRepository
import ru.evtatia.sdk.kassa.payments.secure.UserAuthInfoRepository
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Holds providers rather than instances, so nothing is resolved until get() runs. context and
 * testParameters come as Dagger Factory and the rest as javax Provider, but every one is read only
 * through get().
 */
internal class ContractViewModelFactory(
    private val module: ContractDiConstants,
    private val context: Factory<Context>,
    private val selectPaymentMethodUseCase: Provider<SelectPaymentOption>,
    private val paymentParameters: Provider<PaymentParameters>,
    private val testParameters: Factory<TestParameters>,
    private val logoutUseCase: Provider<LogoutUseCase>,
    private val reporter: Provider<Reporter>,
    private val userAuthTypeParamProvider: Provider<UserAuthTypeParamProvider>,
    private val getConfirmation: Provider<GetConfirmation>,
    private val loadedPaymentOptionListRepository: Provider<LoadedPaymentOptionListRepository>,
    private val userAuthInfoRepository: Provider<UserAuthInfoRepository>,
    private val tokenizeSchemeParamProvider: Provider<TokenizeSchemeParamProvider>,
    private val shopPropertiesRepository: Provider<ShopPropertiesRepository>,
    private val configRepository: Provider<ConfigRepository>
) : Factory<ViewModel> {

    /**
     * Each call resolves all thirteen dependencies again and constructs a new RuntimeViewModel. A
     * caller that needs one shared model must keep the result itself.
     */
    override fun get(): ViewModel {
        val context = context.get()
        // This one instance is passed to both ContractActionHandler and ContractInitialState
        // below, so the handler and the state work with the same use case.
        val selectPaymentMethodUseCase = selectPaymentMethodUseCase.get()
        val paymentParameters = paymentParameters.get()
        // testParameters is read only for its host flag below and is not forwarded to the initial
        // state.
        val testParameters = testParameters.get()
        val logoutUseCase = logoutUseCase.get()
        val reporter = reporter.get()
        val userAuthTypeParamProvider = userAuthTypeParamProvider.get()
        val getConfirmation = getConfirmation.get()
        val loadedPaymentOptionListRepository = loadedPaymentOptionListRepository.get()
        val userAuthInfoRepository = userAuthInfoRepository.get()
        val tokenizeSchemeParamProvider = tokenizeSchemeParamProvider.get()
        val shopPropertiesRepository = shopPropertiesRepository.get()
        val configRepository = configRepository.get()

        // The dev host pairs with the alpha build of the Sberbank app
        val sberbankPackage = if (testParameters.hostParameters.isDevHost) {
            "ru.sberbankmobile_alpha"
        } else {
            "ru.sberbankmobile"
        }

        // checkNotNullFromProvides throws a NullPointerException if the built model is null, so
        // callers never receive null. The package name chosen above reaches the state as
        // sberbankPackageName.
        return Preconditions.checkNotNullFromProvides(
            RuntimeViewModel(
                "Contract",
                ContractActionHandler(selectPaymentMethodUseCase),
                ContractInitialState(
                    context = context,
                    paymentParameters = paymentParameters,
                    selectPaymentOption = selectPaymentMethodUseCase,
                    logout = logoutUseCase,
                    getConfirmation = getConfirmation,
                    loadedPaymentOptionListRepository = loadedPaymentOptionListRepository,
                    userAuthInfoRepository = userAuthInfoRepository,
                    shopPropertiesRepository = shopPropertiesRepository,
                    configRepository = configRepository,
                    reporter = reporter,
                    userAuthTypeParamProvider = userAuthTypeParamProvider,
                    tokenizeSchemeParamProvider = tokenizeSchemeParamProvider,
                    sberbankPackageName = sberbankPackage
                )
            )
        )
    }
}
