package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The number of unread notifications, for the badge on the notifications button. */
object NotificationBadge {
    private val count = MutableLiveData(0)

    val unreadCount: LiveData<Int> = count

    fun update(unreadCount: Int) {
        count.postValue(unreadCount)
    }
}
