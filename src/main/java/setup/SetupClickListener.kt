/*
 * A button handler that uses kind and whether the image view model has a path. With kind 0, an
 * existing image moves on and a missing one opens the choice dialog; other kinds do the reverse.
 */
package setup

import android.view.View
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class SetupClickListener(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val hasImage = fragment.imageViewModel.imagePath.value != null
        when (kind) {
            0 -> if (hasImage) fragment.profileSetupViewModel.next() else fragment.choiceDialog.show()
            else -> if (hasImage) fragment.choiceDialog.show() else fragment.profileSetupViewModel.next()
        }
    }
}
