/*
 * RecyclerView adapter that shows a header row followed by one text row per notification. Position
 * 0 is always the header, and its settings button calls onSettingsClick. Every later position maps
 * to notifications[position - 1]; its text is picked by notification subtype and its click goes to
 * onNotificationClick. Binding the last row calls onLoadNextPage, so scrolling to the end asks the
 * caller for more items. Assigning a new list to notifications redraws everything.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Notification

class NotificationsAdapter(
    private val onNotificationClick: (Notification) -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onLoadNextPage: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var notifications: List<Notification> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The extra item is the header, so an empty list still shows one row.
     */
    override fun getItemCount() = notifications.size + 1

    /**
     * The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) R.layout.item_notification_header else R.layout.item_text

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            view.findViewById<View>(R.id.settingsButton).setOnClickListener { onSettingsClick() }
            return
        }
        // Offset by one for the header, so position 1 shows notifications[0].
        val notification = notifications[position - 1]
        view.findViewById<TextView>(R.id.text).text = text(view, notification)
        view.setOnClickListener { onNotificationClick(notification) }
        // With 3 notifications itemCount is 4, so binding position 3 requests the next page; this
        // fires again whenever that row is rebound.
        if (position == itemCount - 1) onLoadNextPage()
    }

    private fun text(view: View, notification: Notification): String {
        val resources = view.resources
        return when (notification) {
            is Notification.Article -> resources.getString(R.string.content_notification_article)
            is Notification.OfficialResults -> resources.getString(R.string.content_notification_official_results)
            is Notification.ParticipantStarted -> resources.getString(
                R.string.content_notification_participant_started, name(notification.participant))
            is Notification.ParticipantPassed -> resources.getString(
                R.string.content_notification_participant_passed, name(notification.participant))
            is Notification.ParticipantFinished -> resources.getString(
                R.string.content_notification_participant_finished, name(notification.participant))
        }
    }

    /**
     * Falls back to the participant id as text when no monogram is set.
     */
    private fun name(participant: nu.veldezo.event_core.data.model.Participant) =
        participant.monogram ?: participant.id.toString()
}
