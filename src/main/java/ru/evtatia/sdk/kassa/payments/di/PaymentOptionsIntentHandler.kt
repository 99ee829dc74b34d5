/*
 * Supplies two inputs for the payment option list while its state is DailyRecordTodayCall.Loading.
 * One input passes the current state to the view model dependencies for display, and the other
 * takes the next action from the factory's action source.
 */
package ru.evtatia.sdk.kassa.payments.di

import ru.evtatia.sdk.kassa.payments.paymentOptionList.DailyRecordTodayCall
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListAction
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListEffect
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

internal class PaymentOptionsIntentHandler(
    private val store: RuntimeViewModelDependencies<DailyRecordTodayCall, PaymentOptionListAction, PaymentOptionListEffect>,
    private val actionStore: PaymentOptionsViewModelFactory
) : (Out.Builder<DailyRecordTodayCall.Loading, PaymentOptionListAction>) -> Unit {

    /**
     * Registers the state-display input before the action input on the same builder.
     */
    override fun invoke(scope: Out.Builder<DailyRecordTodayCall.Loading, PaymentOptionListAction>) {
        scope.input { store.showState(scope.state) }
        scope.input { actionStore.actionSource.nextAction() }
    }
}
