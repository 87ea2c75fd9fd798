/*
 * Lists features by name, each with a switch showing whether FeatureFlags reports it enabled. Any
 * change to the switch resets it to FeatureFlags' current state, so the row never shows a state
 * the flags do not report. Turning a switch off calls onDisable first. items is filled from
 * outside, and FeatureDiffCallback reads it as the old list.
 */
package settingsfeatures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import config.FeatureFlags
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.global.Feature

class FeatureAdapter(private val onDisable: (Feature) -> Unit) :
    RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    /**
     * FeatureDiffCallback reads this as the old list, so it must still hold the old contents when
     * a diff is calculated.
     */
    @JvmField
    val items = mutableListOf<Feature>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.settings_item_title)
        val switch: SwitchCompat = view.findViewById(R.id.settings_item_switch)

        // The icon and value views are never used here, so they are hidden once per holder.
        init {
            view.findViewById<ImageView>(R.id.settings_item_icon).isVisible = false
            view.findViewById<TextView>(R.id.settings_item_value).isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = items[position]
        holder.title.text = feature.name
        // Cleared first so that setting isChecked during bind does not call onDisable.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = FeatureFlags.isEnabled(feature)
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) onDisable(feature)
            // This write re-enters the listener whenever it changes the switch, and the switch
            // ends at whatever the flag reports after onDisable.
            holder.switch.isChecked = FeatureFlags.isEnabled(feature)
        }
    }

    override fun getItemCount() = items.size
}
