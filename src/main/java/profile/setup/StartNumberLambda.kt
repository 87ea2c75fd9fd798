/*
 * Passes each start number string it receives to the start number view model's updateStartNumber.
 */
package profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberLambda(private val setupFragment: ProfileSetupStartNumberFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        setupFragment.startNumberViewModel.updateStartNumber(it)
    }
}
