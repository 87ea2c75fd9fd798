/*
 * Removes the account by calling logout(true) on the main view model, with the loading state on
 * around it, and then pops the fragment's back stack.
 */
package app.editprofile

import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class RemoveAccountSuspendLambda(
    private val fragment: SettingsEditProfileFragment
) {
    suspend fun invoke(): Unit {
        this.fragment.viewModel.startLoading()
        this.fragment.mainViewModel.logout(true)
        this.fragment.viewModel.stopLoading()
        SettingsEditProfileFragment.getNavController(this.fragment).popBackStack()
    }
}
