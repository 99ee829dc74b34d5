package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/**
 * Side effects for the bank list screen.
 */
sealed class BankListEffect {

    /**
     * Reload current bank list.
     */
    object ReloadBankList : BankListEffect()

    /**
     * Close bank list screen.
     */
    object CloseBankList : BankListEffect()

    /**
     * Open selected bank.
     *
     * @param deeplink deep link of the bank.
     */
    data class OpenBank(val deeplink: String) : BankListEffect()
}
