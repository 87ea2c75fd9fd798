/*
 * Shows points of interest as text rows. The owner sets pois, location and color, and each setter
 * rebinds the rows so distances and colour follow. Taps go to PoiClickListener.
 */
package racedetail

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Poi
import text.StringUtils

class PoiAdapter(private val listener: PoiClickListener) : RecyclerView.Adapter<PoiAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    var pois: List<Poi> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Location and colour changes rebind the existing rows in place rather than rebuilding the
     * list, since the row count stays the same.
     */
    var location: LatLng? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, pois.size)
        }

    var color: Int? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, pois.size)
        }

    override fun getItemCount() = pois.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context)
        // 8 dp of vertical padding converted to pixels, e.g. 16 px at density 2.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(0, padding, 0, padding)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poi = pois[position]
        // Without a known location no distance is shown, and an empty subtitle is dropped. If both
        // are missing, the newline is left out and the row is just the title.
        val distance = location?.let { Poi.formatDistance(poi, holder.text.context, it, null, 4) }
        val details = listOfNotNull(distance, poi.subtitle.takeIf { it.isNotEmpty() }).joinToString(", ")
        holder.text.text = StringUtils.concat(poi.title, if (details.isEmpty()) null else "\n", details)
        // Until a colour is set, rows keep the TextView's own text colour.
        color?.let(holder.text::setTextColor)
        holder.text.setOnClickListener { listener.onPoiClick(poi) }
    }
}
