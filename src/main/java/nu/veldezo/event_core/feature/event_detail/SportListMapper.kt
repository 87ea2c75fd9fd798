/*
 * Maps an event to its sports list for Transformations.map.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport

class SportListMapper : Function<Event?, List<Sport>> {
    override fun apply(input: Event?): List<Sport> {
        val event = input
        // A null event or null sports gives an empty list.
        return event?.sports ?: emptyList()
    }
}
