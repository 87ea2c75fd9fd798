/*
 * Pages through tracked participants with one detail fragment each. A participant whose race is
 * still BEFORE gets the before-race fragment with the start time in epoch milliseconds, or -1 when
 * there is none. Any other participant gets the after-race fragment with name, club and team.
 */
package tracking

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBeforeFragment
import participant.ParticipantInfo

class TrackingListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    @JvmField
    val items = mutableListOf<Participant>()

    override fun getItemCount() = items.size

    /**
     * Ids come from the participants, so ViewPager2 can keep or drop fragments when the list
     * changes; getItemId and containsItem must agree.
     */
    override fun getItemId(position: Int) = items[position].id

    override fun containsItem(itemId: Long) = items.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment {
        val participant = items[position]
        return if (participant.race.raceState == RaceState.BEFORE) {
            ParticipantDetailBeforeFragment.newInstance(participant.id, participant.race.startTime?.toInstant()?.toEpochMilli() ?: -1L)
        } else {
            ParticipantDetailAfterFragment.newInstance(participant.id, ParticipantInfo(participant.name, null, participant.club, participant.team))
        }
    }
}
