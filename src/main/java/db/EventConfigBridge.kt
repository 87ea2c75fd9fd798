/*
 * Reads the event-overview flag from boolean resources through the Hilt-injected application
 * context, on every call.
 */
package db

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import events.tracx.mylapscuco2022.R
import javax.inject.Inject

class EventConfigBridge @Inject constructor(@ApplicationContext private val context: Context) {
    fun isEventOverviewEnabled() = context.resources.getBoolean(R.bool.event_overview_enabled)
}
