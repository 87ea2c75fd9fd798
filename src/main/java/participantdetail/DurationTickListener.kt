/*
 * Writes each duration tick into the participant detail's duration text.
 */
package participantdetail

import durations.DurationFormatter
import java.time.Duration
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBeforeFragment

class DurationTickListener(private val fragment: ParticipantDetailBeforeFragment) : (Duration) -> Unit {
    override fun invoke(duration: Duration) {
        // Ticks can arrive while the fragment has no view, and they are dropped before binding is
        // read.
        if (fragment.view == null) return
        fragment.binding.durationText.text =
            DurationFormatter.format(duration, true, true, false, true, null)
    }
}
