/*
 * Builds the article sheet binding by hand. It finds container, content and loader beneath the
 * root, in that order, and throws a NullPointerException naming the first missing one. Otherwise
 * it builds the binding with the root cast to NestedScrollView.
 */
package nu.veldezo.event_core.feature.article

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentArticleBottomSheetBinding
import events.tracx.mylapscuco2022.R

object ArticleViewBinder : (View) -> FragmentArticleBottomSheetBinding {

    override fun invoke(view: View): FragmentArticleBottomSheetBinding {
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
        val content = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.content)
        val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)

        // The prefix survives only when a view is missing; the else branch clears it so the throw
        // below is skipped.
        var message: String? = "Missing required view with ID: "

        // Only the first missing view is reported.
        when {
            container == null -> message += view.resources.getResourceName(R.id.container)
            content == null -> message += view.resources.getResourceName(R.id.content)
            loader == null -> message += view.resources.getResourceName(R.id.loader)
            else -> message = null
        }

        message?.let { throw NullPointerException(it) }

        // A root other than NestedScrollView makes the cast throw ClassCastException. The asserts
        // cannot fail after the throw above.
        return FragmentArticleBottomSheetBinding(
            view as NestedScrollView,
            container!!,
            content!!,
            loader!!
        )
    }
}
