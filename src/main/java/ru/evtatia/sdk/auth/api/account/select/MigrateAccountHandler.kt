/*
 * Wraps its string argument and the fragment's process fields in a MigrateAccount action for the
 * view model.
 */
package ru.evtatia.sdk.auth.api.account.select

class MigrateAccountHandler(val fragment: SelectAccountFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.viewModel.handleAction(
            SelectAccount.Action.MigrateAccount(p1, fragment.processType, fragment.processId, fragment.expireAt)
        )
    }
}
