/*
 * Lists races as plain text rows, one inflated item_text view per race showing its name.
 */
package program

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Race

class ProgramAdapter : RecyclerView.Adapter<ProgramAdapter.Holder>() {

    private var items: List<Race> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Keeps the given list itself, not a copy, and redraws every row, since no diff is computed.
     */
    fun setItems(races: List<Race>) {
        items = races
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
    }
}
