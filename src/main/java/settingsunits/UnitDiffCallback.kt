/*
 * Units identify rows and whole UnitItems are compared for contents, so a change only in selected
 * is reported as an in-place change.
 */
package settingsunits

import androidx.recyclerview.widget.DiffUtil

class UnitDiffCallback(
    private val adapter: UnitAdapter,
    private val newItems: List<UnitItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.items.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition].unit == newItems[newItemPosition].unit

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition] == newItems[newItemPosition]
}
