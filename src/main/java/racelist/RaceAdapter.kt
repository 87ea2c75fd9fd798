/*
 * Shows races as padded text rows coloured per race. The row whose race id equals selectedRaceId
 * is bold and selected, and a tap hands the race to onRaceClick. The adapter never changes items
 * itself; its owner fills it, and RaceDiffCallback compares a snapshot of it with a new list.
 */
package racelist

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Race

class RaceAdapter(private val onRaceClick: (Race) -> Unit) : RecyclerView.Adapter<RaceAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    @JvmField
    val items = mutableListOf<Race>()

    /**
     * Changing this redraws nothing by itself; rows pick up the new value on their next bind.
     */
    @JvmField
    var selectedRaceId = -1L

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context)
        // 16 dp of padding on every side, e.g. 48 px at density 3.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val race = items[position]
        holder.text.text = race.name
        holder.text.setTextColor(race.color())
        holder.text.setTypeface(null, if (race.id == selectedRaceId) Typeface.BOLD else Typeface.NORMAL)
        holder.text.isSelected = race.id == selectedRaceId
        holder.text.setOnClickListener { onRaceClick(race) }
    }
}
