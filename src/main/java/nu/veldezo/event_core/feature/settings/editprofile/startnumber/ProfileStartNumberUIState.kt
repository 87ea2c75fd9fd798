/*
 * State of the start-number form; by default it is empty, without error, not loading and not
 * disconnecting.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

data class ProfileStartNumberUIState(
    val startNumber: String = "",
    val startNumberError: String? = null,
    val isLoading: Boolean = false,
    val isDisconnectMode: Boolean = false
)
