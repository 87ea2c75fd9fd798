/*
 * Shows shortcuts as single TextView rows and passes the tapped shortcut to the click handler.
 * Assigning items redraws the whole list through notifyDataSetChanged, with no diffing.
 */
package shortcuts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Shortcut

class ShortcutAdapter(private val onClick: ShortcutClickHandler) :
    RecyclerView.Adapter<ShortcutAdapter.Holder>() {

    var items: List<Shortcut> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The item_text layout's root must be a TextView for the cast in onCreateViewHolder.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val shortcut = items[position]
        holder.text.text = shortcut.title
        holder.text.setOnClickListener { onClick(shortcut) }
    }
}
