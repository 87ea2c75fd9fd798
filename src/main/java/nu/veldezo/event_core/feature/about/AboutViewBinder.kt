/*
 * Builds the about sheet binding by hand. It looks up each required child by ID and throws a
 * NullPointerException naming the first missing one; otherwise it passes the root and children to
 * the binding constructor. AboutBottomSheetFragment uses it as its viewBinding factory.
 */
package nu.veldezo.event_core.feature.about

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentAboutBottomSheetBinding
import events.tracx.mylapscuco2022.R

object AboutViewBinder : (View) -> FragmentAboutBottomSheetBinding {

    override fun invoke(view: View): FragmentAboutBottomSheetBinding {
        val appIconCard = ViewBindings.findChildViewById<CardView>(view, R.id.appIconCard)
        val build = ViewBindings.findChildViewById<TextView>(view, R.id.build)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
        val copyright = ViewBindings.findChildViewById<TextView>(view, R.id.copyright)
        val version = ViewBindings.findChildViewById<TextView>(view, R.id.version)

        // The when below either appends one resource name or clears this to null, so a non-null
        // message afterwards means a view was missing.
        var message: String? = "Missing required view with ID: "

        // Only the first missing view is reported.
        when {
            appIconCard == null -> {
                message += view.resources.getResourceName(R.id.appIconCard)
            }

            build == null -> {
                message += view.resources.getResourceName(R.id.build)
            }

            container == null -> {
                message += view.resources.getResourceName(R.id.container)
            }

            copyright == null -> {
                message += view.resources.getResourceName(R.id.copyright)
            }

            version == null -> {
                message += view.resources.getResourceName(R.id.version)
            }

            else -> {
                message = null
            }
        }

        message?.let { throw NullPointerException(it) }

        // The root must be a NestedScrollView or the cast throws ClassCastException. The non-null
        // asserts cannot fail because the throw above covers every null.
        return FragmentAboutBottomSheetBinding(
            view as NestedScrollView,
            appIconCard!!,
            build!!,
            container!!,
            copyright!!,
            version!!
        )

    }
}
