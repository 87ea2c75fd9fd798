/*
 * One observer class reused for several LiveData values of the profile setup image screen. kind
 * chooses which views a value updates: 0 and 1 the busy state, 2 the title, 3 the description, 4
 * the confirm button text, and any other the skip button text. Values arrive as Any?, and each
 * branch ignores values of the wrong type.
 */
package setup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class SetupStateObserver(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            // Both kinds write the same three views, so the latest emission wins. If one source
            // turns true and the other then emits false, the loader hides.
            0, 1 -> {
                val busy = value == true
                binding.loader.isVisible = busy
                binding.addConfirmButton.isEnabled = !busy
                binding.skipChangeButton.isEnabled = !busy
            }
            2 -> {
                val title = value as? Int ?: return
                // The selected title gets the profile's full name as its format argument, or an
                // empty string if there is none. Other titles get the page number as a prefix, so
                // extraPageNumber 3 with "Add photo" gives "3. Add photo".
                binding.title.text = if (title == R.string.profile_setup_avatar_title_selected) {
                    fragment.getString(title, fragment.mainViewModel.profile.value?.fullName ?: "")
                } else {
                    String.format("%d. %s", fragment.extraPageNumber, fragment.getString(title))
                }
            }
            3 -> {
                // A null value hides the description.
                val description = value as? Int
                binding.description.isVisible = description != null
                description?.let { binding.description.setText(it) }
            }
            4 -> (value as? Int)?.let { binding.addConfirmButton.setText(it) }
            else -> (value as? Int)?.let { binding.skipChangeButton.setText(it) }
        }
    }
}
