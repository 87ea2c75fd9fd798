package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The device's notification settings for the app, whose channels the event settings are… */
fun NotificationSettings(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
