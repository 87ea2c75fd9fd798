package profile

import nu.veldezo.event_core.data.model.Profile

/** A loaded profile, told apart by whether all fields the event asks for are filled in. */
sealed class ProfileState(val profile: Profile) {
    val data: Profile
        get() = profile

    class Incomplete(profile: Profile) : ProfileState(profile)

    class Complete(profile: Profile) : ProfileState(profile), Full

    /** A complete profile, under the name the settings screen checks. */
    interface Full
}
