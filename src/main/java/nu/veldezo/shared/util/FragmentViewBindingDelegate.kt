/*
 * Provides a property delegate that creates a fragment's view binding on first read and caches it
 * until release. From the fragment's onCreate to its onDestroy, it observes
 * viewLifecycleOwnerLiveData through a LiveDataObserver. release runs the optional onRelease hook
 * on the cached binding and clears it, so the next read binds the current view afresh.
 */
package nu.veldezo.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import observers.LiveDataObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
    val onRelease: (T.() -> Unit)? = null,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            val viewLifecycleOwnerLiveDataObserver = LiveDataObserver(this@FragmentViewBindingDelegate)

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever keeps the observer attached whatever the lifecycle state, so the
                // removal in onDestroy is the only thing that detaches it.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    /**
     * Does nothing but clear when no binding is cached; onRelease runs only on an existing
     * binding.
     */
    fun release() {
        binding?.let { onRelease?.invoke(it) }
        binding = null
    }

    /**
     * Returns the cached binding when there is one; otherwise it binds requireView() and caches
     * the result, and reading viewLifecycleOwner or requireView throws when the fragment has no
     * view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed."
        }
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
