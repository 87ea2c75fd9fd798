package z

import androidx.core.app.NotificationManagerCompat

/** The notification manager under its short name. */
typealias r_2 = NotificationManagerCompat
