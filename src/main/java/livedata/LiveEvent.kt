package livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class LiveEvent<T>(private val sticky: Boolean = true) : LiveData<T>() {

    private var version = 0

    private var handled = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        super.removeObserver(observer as? LiveEvent<T>.EventObserver ?: EventObserver(observer))
    }

    private inner class EventObserver(val observer: Observer<in T>) : Observer<T> {
        private var seen = if (sticky) handled else version

        override fun onChanged(value: T) {
            if (seen < version) {
                seen = version
                handled = version
                observer.onChanged(value)
            }
        }

        override fun equals(other: Any?) = other is LiveEvent<*>.EventObserver && other.observer == observer

        override fun hashCode() = observer.hashCode()
    }
}

class MutableLiveEvent<T>(sticky: Boolean = true) : LiveEvent<T>(sticky) {

    public override fun setValue(value: T?) = super.setValue(value)

    public override fun postValue(value: T?) = super.postValue(value)

    fun tryEmit(value: T): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        return true
    }
}
