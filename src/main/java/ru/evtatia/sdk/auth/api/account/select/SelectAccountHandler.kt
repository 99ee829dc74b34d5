/*
 * Forwards its string argument with the fragment's processType, processId and expireAt to the view
 * model as SelectAccount.
 */
package ru.evtatia.sdk.auth.api.account.select

class SelectAccountHandler(val fragment: SelectAccountFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.viewModel.handleAction(
            SelectAccount.Action.SelectAccount(p1, fragment.processType, fragment.processId, fragment.expireAt)
        )
    }
}
