package z

import androidx.core.app.NotificationManagerCompat

typealias r_2 = NotificationManagerCompat
