/*
 * Carries the launch event id, null when none was given, and is Serializable so it fits in a
 * Bundle.
 */
package nu.veldezo.event_core.feature.splash

import java.io.Serializable

data class StartupState(
    val eventId: Long?
) : Serializable
