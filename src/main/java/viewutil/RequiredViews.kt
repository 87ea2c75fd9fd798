package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object RequiredViews {
    @JvmStatic
    fun <T : View> requireChildViewById(rootView: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return ViewBindings.findChildViewById<View>(rootView, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
