package tracking

import nu.veldezo.event_core.data.model.Participant

/**
 * Sorts participants in ascending order of their state's order value.
 */
class ParticipantOrderComparator : Comparator<Participant> {
    override fun compare(a: Participant, b: Participant) = compareValues(a.state.order, b.state.order)
}
