package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import nu.veldezo.shared.util.FragmentViewBindingDelegate

/** The fragment's view binding, made by viewBindingFactory; onRelease runs on it when the view goes. */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onRelease: (T.() -> Unit)? = null,
) = FragmentViewBindingDelegate(this, viewBindingFactory, onRelease)

/** The view binding of fragment, made by viewBindingFactory. */
fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(fragment, viewBindingFactory)
