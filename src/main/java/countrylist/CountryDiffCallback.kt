package countrylist

import androidx.recyclerview.widget.DiffUtil
import nl.darkbyte.country_data.Country

/** The difference between the adapter's current rows and [newItems]. */
class CountryDiffCallback(adapter: CountryAdapter, private val newItems: List<Any>) : DiffUtil.Callback() {

    private val oldItems = adapter.items.toList()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /** A group is the same by its letter, a country by its code. */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is CountryGroup && new is CountryGroup -> old.letter == new.letter
            old is Country && new is Country -> old.code == new.code
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
