package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun NotificationSettings(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
