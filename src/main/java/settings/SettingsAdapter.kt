/*
 * Renders a SettingsItem list as header, divider or generic row views. The layout resource id
 * itself is the view type, so onCreateViewHolder can inflate it directly. Button-style items bind
 * a clickable row that calls onButton. Switch items show the row's switch and report changes to
 * onSwitch. Items with an action are diffed by that action, so a change to a row's checked state
 * or value is an in-place update rather than a remove and insert.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.SettingsItemBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import settingsmodel.SettingsItem
import ui.viewholder.ViewBindingViewHolder

class SettingsAdapter(
    private val onButton: (SettingsButtonAction) -> Unit,
    private val onSwitch: (Boolean, SettingsSwitchAction) -> Unit = { _, _ -> },
) : ListAdapter<SettingsItem, ViewBindingViewHolder>(SettingsItemDiff) {

    fun setItems(items: List<SettingsItem>) = submitList(items)

    // Any item that is not a header or a divider uses the shared settings_item row layout.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsItem.SettingsHeaderItem -> R.layout.settings_item_header
        SettingsItem.Divider -> R.layout.settings_item_divider
        else -> R.layout.settings_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The binding wraps whichever layout was inflated. Header binding casts the root to
        // TextView, which relies on that layout's root being a TextView.
        return ViewBindingViewHolder(SettingsItemBinding(view)) {}
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        val root = holder.binding.root
        // NameItem joins its non-null names with a space, so ("Ann", null) shows "Ann". Its value
        // shows the image label, and a tap sends IMAGE.
        when (val item = getItem(position)) {
            is SettingsItem.SettingsHeaderItem -> (root as TextView).setText(item.titleRes)
            is SettingsItem.SettingsButtonItem ->
                bindRow(root, item.iconRes, root.context.getString(labelOf(item.action)), null) { onButton(item.action) }
            is SettingsItem.ActionItem ->
                bindRow(root, null, root.context.getString(labelOf(item.action)), item.value) { onButton(item.action) }
            is SettingsItem.NameItem ->
                bindRow(root, null, listOfNotNull(item.firstName, item.lastName).joinToString(" "),
                    root.context.getString(R.string.settings_action_image)) { onButton(SettingsButtonAction.IMAGE) }
            is SettingsItem.SettingsToggleItem -> bindSwitch(root, item.iconRes, item.checked, item.action)
            is SettingsItem.SettingsSwitchItem -> bindSwitch(root, item.iconRes, item.checked, item.action)
            // A divider has nothing to bind.
            SettingsItem.Divider -> Unit
        }
    }

    // Every view is set on each bind, including hiding the switch, because a recycled
    // settings_item view may still show a previous switch row's state.
    private fun bindRow(root: View, iconRes: Int?, title: String, value: String?, onClick: () -> Unit) {
        root.findViewById<ImageView>(R.id.settings_item_icon).apply {
            isVisible = iconRes != null
            iconRes?.let(::setImageResource)
        }
        root.findViewById<TextView>(R.id.settings_item_title).text = title
        root.findViewById<TextView>(R.id.settings_item_value).apply {
            isVisible = value != null
            text = value
        }
        root.findViewById<SwitchCompat>(R.id.settings_item_switch).isVisible = false
        root.setOnClickListener { onClick() }
    }

    // The listener is cleared before isChecked is set, so binding a recycled view does not fire
    // onSwitch with a stale action. A tap on the row toggles the switch, which then fires the new
    // listener.
    private fun bindSwitch(root: View, iconRes: Int, checked: Boolean, action: SettingsSwitchAction) {
        val switch = root.findViewById<SwitchCompat>(R.id.settings_item_switch)
        switch.setOnCheckedChangeListener(null)
        // bindRow hides the switch, so it must run before the switch is shown again below.
        bindRow(root, iconRes, root.context.getString(labelOf(action)), null) { switch.toggle() }
        switch.isVisible = true
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> onSwitch(isChecked, action) }
    }

    // The when must cover every enum value, so a new action needs a label here before this
    // compiles.
    private fun labelOf(action: SettingsSwitchAction) = when (action) {
        SettingsSwitchAction.NEWSLETTER -> R.string.settings_switch_newsletter
        SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_general_updates
        SettingsSwitchAction.LIVE_TRACKING_UPDATES -> R.string.settings_live_tracking_updates
        SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_switch_private_account
    }

    private fun labelOf(action: SettingsButtonAction) = when (action) {
        SettingsButtonAction.REGISTER -> R.string.settings_action_register
        SettingsButtonAction.LOG_IN -> R.string.settings_action_log_in
        SettingsButtonAction.EDIT_PROFILE -> R.string.settings_action_edit_profile
        SettingsButtonAction.LOG_OUT -> R.string.settings_action_log_out
        SettingsButtonAction.APPEARANCE -> R.string.settings_title_appearance
        SettingsButtonAction.UNITS -> R.string.settings_action_units
        SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_privacy_policy
        SettingsButtonAction.ADD_CONSENT -> R.string.settings_action_add_consent
        SettingsButtonAction.FEEDBACK -> R.string.settings_action_feedback
        SettingsButtonAction.TERMS_OF_USE -> R.string.settings_terms_of_use
        SettingsButtonAction.ABOUT -> R.string.settings_action_about
        SettingsButtonAction.IMAGE -> R.string.settings_action_image
        SettingsButtonAction.NAME -> R.string.settings_action_name
        SettingsButtonAction.DATE_OF_BIRTH -> R.string.settings_action_date_of_birth
        SettingsButtonAction.EMAIL -> R.string.settings_action_email
        SettingsButtonAction.PASSWORD -> R.string.settings_action_password
        SettingsButtonAction.GENDER -> R.string.settings_action_gender
        SettingsButtonAction.NATIONALITY -> R.string.settings_action_nationality
        SettingsButtonAction.ROLE -> R.string.settings_action_role
        SettingsButtonAction.START_NUMBER -> R.string.settings_action_start_number
        SettingsButtonAction.DELETE_PROFILE -> R.string.settings_action_delete_profile
    }

    // Identity comes from keyOf and contents from data-class equality.
    private object SettingsItemDiff : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = keyOf(oldItem) == keyOf(newItem)

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem

        /**
         * Items with an action are identified by it, so a toggle whose checked flag flips is the
         * same item with changed contents. Headers and NameItem fall back to themselves, so any
         * change to them counts as a different item.
         */
        private fun keyOf(item: SettingsItem): Any = when (item) {
            is SettingsItem.SettingsButtonItem -> item.action
            is SettingsItem.ActionItem -> item.action
            is SettingsItem.SettingsToggleItem -> item.action
            is SettingsItem.SettingsSwitchItem -> item.action
            else -> item
        }
    }
}
