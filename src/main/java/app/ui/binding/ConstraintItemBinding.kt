package app.ui.binding

import databinding.NotificationSettingsBinding

typealias ConstraintItemBinding = NotificationSettingsBinding
