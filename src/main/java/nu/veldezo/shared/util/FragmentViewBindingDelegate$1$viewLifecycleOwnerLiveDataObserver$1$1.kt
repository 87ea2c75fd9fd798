package nu.veldezo.shared.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class `FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.release()
    }
}
