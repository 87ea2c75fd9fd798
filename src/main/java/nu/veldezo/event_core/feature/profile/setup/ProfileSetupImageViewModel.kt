/*
 * Holds the avatar step's state. selectedImagePath is the single input, and the title, description
 * and button texts are string resources mapped from it, so they all switch together whenever a
 * path is set. Uploading and saving are separate boolean flags, exposed read-only.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import events.tracx.mylapscuco2022.R
import extensions.readOnly
import theme.ColorPalette

class ProfileSetupImageViewModel : BaseViewModel() {

    /** The path to the selected image, or null if the user has not yet selected an image */
    val selectedImagePath = MutableLiveData<String?>(null)
    /**
     * The same LiveData object, typed read-only for observers.
     */
    val imagePath: LiveData<String?> = selectedImagePath

    val title = imagePath.map {
        // Only null counts as no image here, so an empty path already selects the "selected"
        // texts.
        if (it == null) R.string.profile_setup_avatar_title
        else R.string.profile_setup_avatar_title_selected
    }

    val description = imagePath.map {
        // A null result means the selected state shows no description resource.
        if (it == null) R.string.profile_setup_avatar_description
        else null
    }

    val buttonText = imagePath.map {
        if (it == null) R.string.profile_setup_avatar_select
        else {
            if (ColorPalette.showNextButton()) R.string.general_next
            else R.string.general_finish
        }
    }

    val secondaryButtonText = imagePath.map {
        if (it == null) R.string.profile_setup_avatar_skip
        else R.string.profile_setup_avatar_change
    }

    /**
     * Both flags start without a value, so their observers receive nothing until one is first set.
     */
    val uploadingState = MutableLiveData<Boolean>()
    val uploading = uploadingState.readOnly()

    private val savingState = MutableLiveData<Boolean>()
    val saving = savingState.readOnly()
}
