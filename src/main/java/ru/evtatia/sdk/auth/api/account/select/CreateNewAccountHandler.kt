/*
 * Callback that sends a CreateNewAccount action with the fragment's processId and expireAt to its
 * view model.
 */
package ru.evtatia.sdk.auth.api.account.select

class CreateNewAccountHandler(val fragment: SelectAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleAction(
            SelectAccount.Action.CreateNewAccount(fragment.processId, fragment.expireAt)
        )
    }
}
