package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object NotificationBadge {
    private val count = MutableLiveData(0)

    val unreadCount: LiveData<Int> = count

    fun update(unreadCount: Int) {
        count.postValue(unreadCount)
    }
}
