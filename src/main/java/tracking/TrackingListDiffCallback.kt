/*
 * Diffs the tracking adapter's participants against a new list: matching ids mean the same item,
 * and equality means unchanged contents.
 */
package tracking

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.data.model.Participant

class TrackingListDiffCallback(adapter: TrackingListAdapter, private val newItems: List<Participant>) :
    DiffUtil.Callback() {
    /**
     * A copy, so later changes to the adapter's list leave the old side of the diff fixed.
     */
    private val oldItems = adapter.items.toList()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        oldItems[oldPosition].id == newItems[newPosition].id

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        oldItems[oldPosition] == newItems[newPosition]
}
