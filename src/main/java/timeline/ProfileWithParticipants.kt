/*
 * Pairs a possibly missing profile with a list of participants.
 */
package timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

data class ProfileWithParticipants(
    val profile: Profile?,
    val participants: List<Participant>
)
