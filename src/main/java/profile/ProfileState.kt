/*
 * Wraps a Profile as incomplete or complete. Only Complete carries the Full marker, and data
 * returns the same profile.
 */
package profile

import nu.veldezo.event_core.data.model.Profile

sealed class ProfileState(val profile: Profile) {
    val data: Profile
        get() = profile

    class Incomplete(profile: Profile) : ProfileState(profile)

    class Complete(profile: Profile) : ProfileState(profile), Full

    interface Full
}
