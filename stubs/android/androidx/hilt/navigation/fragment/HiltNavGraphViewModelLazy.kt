// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: view models
// scoped to a navigation graph, made by hilt-android's own view model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The [VM] of the back stack entry of [navGraphId], shared by every destination of that graph
 * while the graph is on the back stack; Hilt builds it (an @HiltViewModel class).
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry = lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(VM::class, { entry.value.viewModelStore }) {
        HiltViewModelFactory.createInternal(
            requireActivity(),
            entry.value,
            entry.value.arguments,
            entry.value.defaultViewModelProviderFactory
        )
    }
}
