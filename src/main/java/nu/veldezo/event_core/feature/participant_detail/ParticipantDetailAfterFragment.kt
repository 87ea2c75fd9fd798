/*
 * Shows a participant page for after the race from data passed in its arguments. newInstance packs
 * the id and the ParticipantInfo fields into a bundle. onViewCreated rebuilds a ParticipantInfo
 * from that bundle and publishes it through a LiveData that a LiveDataObserver bound to this
 * fragment watches, then wires the follow button for the id.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentParticipantDetailAfterBinding
import observers.LiveDataObserver
import participant.ParticipantInfo

class ParticipantDetailAfterFragment : Fragment(R.layout.fragment_participant_detail_after) {

    val binding by viewBinding(FragmentParticipantDetailAfterBinding::bind)

    /**
     * Held in LiveData so that the observer receives the value on the view lifecycle.
     */
    private val info = MutableLiveData<ParticipantInfo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // The keys are expected to come from newInstance. Because it stores null fields as empty
        // strings, the rebuilt info holds empty strings, not nulls.
        info.value = ParticipantInfo(
            arguments.getString(ARG_FIRST_NAME),
            arguments.getString(ARG_LAST_NAME),
            arguments.getString(ARG_CLUB),
            arguments.getString(ARG_TEAM)
        )
        info.observe(viewLifecycleOwner, LiveDataObserver(this))
        // R.id.follow must exist in this layout. A missing id argument reads as 0.
        bindFollowButton(view.findViewById(R.id.follow), arguments.getLong(ARG_PARTICIPANT_ID))
    }

    companion object {
        /**
         * Public, unlike the other keys, so other code can read or set the participant id.
         */
        const val ARG_PARTICIPANT_ID = "participantId"
        private const val ARG_FIRST_NAME = "firstName"
        private const val ARG_LAST_NAME = "lastName"
        private const val ARG_CLUB = "club"
        private const val ARG_TEAM = "team"

        /**
         * With the default ParticipantInfo, every text field is stored as an empty string.
         */
        fun newInstance(participantId: Long, info: ParticipantInfo = ParticipantInfo()) =
            ParticipantDetailAfterFragment().apply {
                arguments = bundleOf(
                    ARG_PARTICIPANT_ID to participantId,
                    ARG_FIRST_NAME to info.firstName.orEmpty(),
                    ARG_LAST_NAME to info.lastName.orEmpty(),
                    ARG_CLUB to info.club.orEmpty(),
                    ARG_TEAM to info.team.orEmpty()
                )
            }
    }
}
