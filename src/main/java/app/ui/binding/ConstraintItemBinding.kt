package app.ui.binding

import databinding.NotificationSettingsBinding

/** The notification settings, laid out by a ConstraintLayout, under the name list items use. */
typealias ConstraintItemBinding = NotificationSettingsBinding
