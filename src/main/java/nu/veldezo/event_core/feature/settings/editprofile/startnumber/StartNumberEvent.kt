/*
 * Start-number events for checking, unchecking, connecting and disconnecting. Each is a singleton
 * object without data, so events compare by identity.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

sealed class StartNumberEvent {
    object StartNumberChecking : StartNumberEvent()
    object StartNumberChecked : StartNumberEvent()
    object UnCheckStartNumber : StartNumberEvent()
    object ConnectingStartNumber : StartNumberEvent()
    object StartNumberConnected : StartNumberEvent()
    object DisconnectingStartNumber : StartNumberEvent()
    object StartNumberDisconnected : StartNumberEvent()
}
