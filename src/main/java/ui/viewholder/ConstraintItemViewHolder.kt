package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintItemBinding
import recycler.ViewHolderBinder

class ConstraintItemViewHolder(
    val binding: ConstraintItemBinding,
    onBind: ConstraintItemViewHolder.() -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * onBind is handed to ViewHolderBinder once, when the holder is constructed.
     */
    init {
        ViewHolderBinder.bind(this, onBind)
    }
}
