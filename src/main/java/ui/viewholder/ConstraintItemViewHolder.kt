/*
 * Holds a notification settings binding for a RecyclerView row and hands itself and the onBind
 * block to ViewHolderBinder during construction.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import databinding.NotificationSettingsBinding
import recycler.ViewHolderBinder

class ConstraintItemViewHolder(
    val binding: NotificationSettingsBinding,
    onBind: ConstraintItemViewHolder.() -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewHolderBinder.bind(this, onBind)
    }
}
