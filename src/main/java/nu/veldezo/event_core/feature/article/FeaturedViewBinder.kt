/*
 * Builds the featured article binding by hand. It finds eight children by ID and throws a
 * NullPointerException naming the first missing one; otherwise it builds ArticleFeaturedBinding
 * with the root cast to ConstraintLayout. FeaturedArticleFragment uses it through viewBinding.
 */
package nu.veldezo.event_core.feature.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ArticleFeaturedBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton

object FeaturedViewBinder : (View) -> ArticleFeaturedBinding {

    override fun invoke(view: View): ArticleFeaturedBinding {
        val actionButton = ViewBindings.findChildViewById<EventButton>(view, R.id.actionButton)
        val articleText = ViewBindings.findChildViewById<TextView>(view, R.id.articleText)
        val featuredTag = ViewBindings.findChildViewById<TextView>(view, R.id.featuredTag)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        val shareButton = ViewBindings.findChildViewById<EventButton>(view, R.id.shareButton)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
        val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)

        // The prefix is kept only when a branch below appends a missing ID; the else branch sets
        // it to null so nothing is thrown.
        var message: String? = "Missing required view with ID: "

        // Only the first missing view is reported.
        when {
            // Checks run from actionButton down to title in the listed order. If image and title
            // are both absent, the message ends with image's full package:id/name and title goes
            // unmentioned.
            actionButton == null -> message += view.resources.getResourceName(R.id.actionButton)
            articleText == null -> message += view.resources.getResourceName(R.id.articleText)
            featuredTag == null -> message += view.resources.getResourceName(R.id.featuredTag)
            image == null -> message += view.resources.getResourceName(R.id.image)
            shareButton == null -> message += view.resources.getResourceName(R.id.shareButton)
            subtitle == null -> message += view.resources.getResourceName(R.id.subtitle)
            time == null -> message += view.resources.getResourceName(R.id.time)
            title == null -> message += view.resources.getResourceName(R.id.title)
            else -> message = null
        }

        message?.let { throw NullPointerException(it) }

        // The root must be a ConstraintLayout or the cast throws ClassCastException. Each non-null
        // assert is reached only after the throw above has ruled out every null.
        return ArticleFeaturedBinding(
            view as ConstraintLayout,
            actionButton!!,
            articleText!!,
            featuredTag!!,
            image!!,
            shareButton!!,
            subtitle!!,
            time!!,
            title!!
        )
    }
}
