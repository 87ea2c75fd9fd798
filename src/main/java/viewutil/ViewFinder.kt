package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    /** The view with the id among rootView's descendants, or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? =
        ViewBindings.findChildViewById(rootView, id)
}
