/*
 * RecyclerView adapter for one flat list that mixes CountryGroup headers and Country rows in a
 * single text-row layout. Callers fill the public items list and must notify the adapter
 * themselves after a change, for example by dispatching a DiffUtil result built with
 * CountryDiffCallback.
 */
package countrylist

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.darkbyte.country_data.Country

class CountryAdapter(
    private val onGroupClick: (CountryGroup) -> Unit,
    private val onCountryClick: (Country) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.Holder>() {

    @JvmField
    val items: MutableList<Any> = ArrayList()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items of any other type leave the row as it was.
        when (val item = items[position]) {
            is CountryGroup -> {
                holder.view.text = item.letter
                // Holders are reused for both kinds, so each branch sets its own typeface and
                // click listener, replacing whatever the previous item set.
                holder.view.setTypeface(null, Typeface.BOLD)
                holder.view.setOnClickListener { onGroupClick(item) }
            }
            is Country -> {
                holder.view.text = item.displayName
                holder.view.setTypeface(null, Typeface.NORMAL)
                holder.view.setOnClickListener { onCountryClick(item) }
            }
        }
    }

    override fun getItemCount() = items.size
}
