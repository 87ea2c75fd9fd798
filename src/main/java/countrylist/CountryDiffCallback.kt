/*
 * Compares the adapter's current items with a new list for DiffUtil.
 */
package countrylist

import androidx.recyclerview.widget.DiffUtil
import nl.darkbyte.country_data.Country

class CountryDiffCallback(adapter: CountryAdapter, private val newItems: List<Any>) : DiffUtil.Callback() {

    /**
     * Copied at construction, so the callback must be created before items is replaced.
     */
    private val oldItems = adapter.items.toList()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            // Headers match by letter and countries by code; a header and a country never match.
            old is CountryGroup && new is CountryGroup -> old.letter == new.letter
            old is Country && new is Country -> old.code == new.code
            else -> false
        }
    }

    /**
     * Uses equals, so a group whose expanded flag or country list changed counts as changed and is
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
