/*
 * Renders each item as one text row, optionally followed by a trailing button. The text, the
 * button's label and action, and the row tap are all supplied as functions. Setting items replaces
 * the whole list and redraws it.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextRowAdapter<T>(
    private val text: (T) -> CharSequence,
    /** A button at the row's end: its text, and what a tap on it does. */
    private val button: Pair<(T) -> CharSequence, (T) -> Unit>? = null,
    private val onClick: ((T) -> Unit)? = null,
) : RecyclerView.Adapter<TextRowAdapter.Holder>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Without a button, the text view is itself the row. With one, row is the LinearLayout
     * wrapping both views.
     */
    class Holder(val view: TextView, val button: Button? = null, row: View = view) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        if (button == null) return Holder(view)
        /**
         * Width 0 with weight 1 and WRAP_CONTENT height (-2) lets the text take all the space the
         * button leaves.
         */
        val row = LinearLayout(parent.context).apply { addView(view, LinearLayout.LayoutParams(0, -2, 1f)) }
        return Holder(view, Button(parent.context).also(row::addView), row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = text(item)
        // Listeners are set on every bind because holders are reused for other items. A row tap
        // does nothing when onClick is null.
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
        holder.button?.text = button?.first?.invoke(item)
        holder.button?.setOnClickListener { button?.second?.invoke(item) }
    }

    override fun getItemCount() = items.size
}
