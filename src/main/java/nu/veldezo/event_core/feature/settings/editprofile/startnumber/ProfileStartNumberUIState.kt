package nu.veldezo.event_core.feature.settings.editprofile.startnumber

/**
 * The start number screen's state: the number typed or connected, its error, whether a request
 * runs, and whether a number is connected (only disconnecting is offered then).
 */
data class ProfileStartNumberUIState(
    val startNumber: String = "",
    val startNumberError: String? = null,
    val isLoading: Boolean = false,
    val isDisconnectMode: Boolean = false
)
