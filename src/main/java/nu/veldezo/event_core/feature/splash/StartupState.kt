package nu.veldezo.event_core.feature.splash

import java.io.Serializable

/** What the splash screen found at start and hands to the main screen: the event to open, if any. */
data class StartupState(
    val eventId: Long?
) : Serializable
