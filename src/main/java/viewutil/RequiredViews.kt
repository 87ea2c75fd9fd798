/*
 * Finds a child view by id under a root, and throws a NullPointerException naming the id's
 * resource when the view is absent.
 */
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object RequiredViews {
    @JvmStatic
    fun <T : View> requireChildViewById(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}
