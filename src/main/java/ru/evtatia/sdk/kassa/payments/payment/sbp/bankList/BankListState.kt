package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.model.BankItem

/**
 * State of the bank list screen.
 */
sealed class BankListState {

    /**
     * Initial screen state.
     */
    object Initial : BankListState() {
        /**
         * A plain object does not get the generated toString of the data class states beside it,
         * so it would fall back to the class name plus a hash code, which changes between runs.
         * This override makes it print just "Initial", so logs and state dumps stay readable and
         * stable.
         */
        override fun toString(): String {
            // simpleName drops the package and the enclosing class, so this returns "Initial"
            // rather than "BankListState$Initial". Renaming the object changes this output too.
            return javaClass.simpleName
        }
    }

    /**
     * State for the short bank list.
     *
     * @property shortBankList list of banks to use for payment.
     * @property fullBankList list of all banks from SBP.
     */
    data class ShortBankListContent(
        val shortBankList: List<BankItem>,
        val fullBankList: List<BankItem>
    ) : BankListState()

    /**
     * Progress state for short bank list.
     *
     * @property shortBankList list of banks to use for payment.
     * @property fullBankList list of all banks from SBP.
     */
    data class ShortBankListStatusProgress(
        val shortBankList: List<BankItem>,
        val fullBankList: List<BankItem>
    ) : BankListState()

    /**
     * Error state for short bank list.
     *
     * @property shortBankList list of banks to use for payment.
     * @property throwable error.
     * @property fullBankList list of all banks from SBP.
     */
    data class PaymentShortBankListStatusError(
        val throwable: Throwable,
        val shortBankList: List<BankItem>,
        val fullBankList: List<BankItem>
    ) : BankListState()

    /**
     * State for loading all banks list.
     *
     * @property fullBankList list of all banks from SBP.
     * @property showBackNavigation if true we can use navigation back from this screen.
     */
    data class FullBankListStatusProgress(val fullBankList: List<BankItem>, val showBackNavigation: Boolean) :
        BankListState()

    /**
     * Error state for full bank list status.
     *
     * @property throwable error.
     * @property bankList list of banks to use for payment.
     * @property showBackNavigation if true we can use navigation back from this screen.
     */
    data class PaymentFullBankListStatusError(
        val throwable: Throwable,
        val bankList: List<BankItem>,
        val showBackNavigation: Boolean
    ) : BankListState()

    /**
     * State for full bank list.
     *
     * @property bankList list of banks to use for payment.
     * @property showBackNavigation if true we can use navigation back from this screen.
     * @property searchText text for searching banks.
     * @property searchedBanks search result for input text.
     */
    data class FullBankListContent(
        val bankList: List<BankItem>,
        val showBackNavigation: Boolean,
        val searchText: String = "",
        val searchedBanks: List<BankItem> = emptyList()
    ) : BankListState()

    /**
     * Error state for whole bank list.
     *
     * @property throwable error.
     */
    data class Error(val throwable: Throwable) : BankListState()

    /**
     * State for ActivityNotFoundException.
     *
     * @property throwable origin [ActivityNotFoundException]
     * @property previosListState previous bank list state.
     */
    data class ActivityNotFoundError(val throwable: Throwable, val previosListState: BankListState) :
        BankListState()
}
