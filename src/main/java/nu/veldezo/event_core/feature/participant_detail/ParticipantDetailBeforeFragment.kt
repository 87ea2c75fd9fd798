/*
 * Shows a participant page for before the start. It computes the time left until the start time,
 * given in epoch milliseconds, and publishes it through LiveData to a LiveDataObserver bound to
 * this fragment. It also wires the follow button. -1 marks a missing start time, and the LiveData
 * then stays without a value.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import java.time.Duration
import java.time.Instant
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBeforeBinding
import observers.LiveDataObserver

class ParticipantDetailBeforeFragment : Fragment(R.layout.fragment_participant_detail_before) {

    val binding by viewBinding(FragmentParticipantDetailBeforeBinding::bind)

    private val timeToStart = MutableLiveData<Duration>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is both the newInstance default and the read default.
        val startTime = requireArguments().getLong(ARG_START_TIME, -1L)
        if (startTime != -1L) {
            // Computed once per view creation. Example: a start 90 seconds away gives PT1M30S, and
            // a start already past gives zero rather than a negative value.
            timeToStart.value = Duration.between(Instant.now(), Instant.ofEpochMilli(startTime))
                .coerceAtLeast(Duration.ZERO)
        }
        timeToStart.observe(viewLifecycleOwner, LiveDataObserver(this))
        bindFollowButton(view.findViewById(R.id.follow), requireArguments().getLong(ARG_PARTICIPANT_ID))
    }

    companion object {
        const val ARG_PARTICIPANT_ID = "participantId"
        const val ARG_START_TIME = "startTime"

        /**
         * startTime is epoch milliseconds; leaving it out keeps the -1 marker.
         */
        fun newInstance(participantId: Long, startTime: Long = -1L) = ParticipantDetailBeforeFragment().apply {
            arguments = bundleOf(ARG_PARTICIPANT_ID to participantId, ARG_START_TIME to startTime)
        }
    }
}
