/*
 * Shows unit options as rows, each with a switch that marks the selected one. A tap on a row
 * passes that row's enum to onSelect. The switch changes only when new items are bound.
 */
package settingsunits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import events.tracx.mylapscuco2022.R

class UnitAdapter(private val onSelect: (Enum<*>) -> Unit) : RecyclerView.Adapter<UnitAdapter.ViewHolder>() {

    @JvmField
    val items = mutableListOf<UnitItem>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.settings_item_title)
        val selected: SwitchCompat = view.findViewById(R.id.settings_item_switch)

        init {
            view.findViewById<ImageView>(R.id.settings_item_icon).isVisible = false
            view.findViewById<TextView>(R.id.settings_item_value).isVisible = false
            // The switch does not react to taps, so isChecked is set only from item.selected
            // during bind.
            selected.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.unit.name
        holder.selected.isChecked = item.selected
        // Captures the item bound here, so the unit passed is the one on screen.
        holder.itemView.setOnClickListener { onSelect(item.unit) }
    }

    override fun getItemCount() = items.size
}
