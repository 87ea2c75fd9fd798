/*
 * Diffs the sponsor adapter's categories against a new list: matching ids mean the same item, and
 * equality means unchanged contents.
 */
package sponsors

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.data.model.SponsorCategory

class SponsorDiffCallback(
    adapter: SponsorAdapter,
    private val newItems: List<SponsorCategory>
) : DiffUtil.Callback() {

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
