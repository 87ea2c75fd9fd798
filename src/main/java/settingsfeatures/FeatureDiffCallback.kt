/*
 * Diffs the adapter's current features against a new list. Features are compared by equality for
 * both identity and contents, so the diff yields only inserts, removes and moves, never changes.
 */
package settingsfeatures

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.global.Feature

class FeatureDiffCallback(
    private val adapter: FeatureAdapter,
    private val newItems: List<Feature>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.items.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
