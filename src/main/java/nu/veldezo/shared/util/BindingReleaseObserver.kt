/*
 * Lets a lifecycle release a view-binding delegate: when the observed owner is destroyed, the
 * delegate runs its release hook and drops its binding.
 */
package nu.veldezo.shared.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingReleaseObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.release()
    }
}
