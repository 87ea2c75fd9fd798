/*
 * Lists sponsor categories in a RecyclerView, one card per category holding the category name and
 * a container of sponsor rows. The rows are not recycled items of their own. Each bind clears the
 * card's container and inflates one text row per sponsor, wiring each row to the listener with
 * that sponsor.
 */
package sponsors

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.SponsorCategory

class SponsorAdapter(private val listener: SponsorItemListener) :
    RecyclerView.Adapter<SponsorAdapter.Holder>() {

    /**
     * SponsorDiffCallback copies this list when it is constructed and uses the copy as the old
     * side of the diff.
     */
    @JvmField
    val items = ArrayList<SponsorCategory>()

    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val name: TextView = root.findViewById(R.id.name)
        val sponsors: LinearLayout = root.findViewById(R.id.sponsors)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sponsor_category, parent, false) as LinearLayout
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        holder.name.text = category.name
        // Cleared first because a recycled holder still holds the previous category's rows.
        holder.sponsors.removeAllViews()
        val inflater = LayoutInflater.from(holder.root.context)
        category.sponsors.forEach { sponsor ->
            val row = inflater.inflate(R.layout.item_text, holder.sponsors, false) as TextView
            row.text = sponsor.name
            row.setOnClickListener { listener(sponsor) }
            holder.sponsors.addView(row)
        }
    }
}
