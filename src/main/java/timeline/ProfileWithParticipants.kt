package timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/** What the timeline shows at its top: the profile (null when signed out) and the participants. */
data class ProfileWithParticipants(
    val profile: Profile?,
    val participants: List<Participant>
)
