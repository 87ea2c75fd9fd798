/*
 * Wraps a settings item binding as a RecyclerView view holder, passing itself and onBind to
 * ViewHolderBinder when it is constructed.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsItemBinding
import recycler.ViewHolderBinder

class ViewBindingViewHolder(
    val binding: SettingsItemBinding,
    onBind: ViewBindingViewHolder.() -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewHolderBinder.bind(this, onBind)
    }
}
