/*
 * Diffs the race adapter's current rows against a new list. Rows match by race id and count as
 * unchanged when the two Race objects are equal.
 */
package racelist

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.data.model.Race

class RaceDiffCallback(adapter: RaceAdapter, private val newItems: List<Race>) : DiffUtil.Callback() {

    /**
     * Copied at construction, so the callback must be built before the adapter's items are
     * replaced.
     */
    private val oldItems = adapter.items.toList()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
