/*
 * Records fragment lifecycle callbacks as Bugsnag state breadcrumbs. Each breadcrumb is named
 * after the fragment class and the event. Its metadata holds the event logged just before it and,
 * on creation, the fragment's arguments. NavHostFragment instances are skipped.
 */
package app.logging

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

class FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Holds the event text of the last logged callback, such as "onViewCreated()", not a fragment
     * name. Every fragment whose callbacks reach this instance shares it.
     */
    private var previousScreen: String? = null

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        logFragmentEvent(f, "onCreate()", showArguments = true)
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        logFragmentEvent(f, "onViewCreated()")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onDestroy()")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onDestroyView()")
    }

    private fun logFragmentEvent(
        fragment: Fragment,
        event: String,
        showArguments: Boolean = false,
    ) {
        // Don't log nav host fragments
        if (fragment is NavHostFragment) return

        // For example "HomeFragment#onCreate()", where the part before # is the class's simple
        // name.
        val fragmentName = "${fragment.javaClass.simpleName}#$event"

        val metadata = buildMap {
            previousScreen?.let { put("previous", it) }

            if (showArguments) {
                val args = fragment.arguments
                // True only when a bundle exists and has at least one entry. A null bundle gives
                // false.
                put("hasArguments", args?.isEmpty == false)
                // Each argument key maps to its value's toString(), so a null value is stored as
                // the text "null".
                putAll(
                    args?.keySet()?.associateWith { key -> args.get(key).toString() }
                        .orEmpty()
                )
            }
        }

        Bugsnag.leaveBreadcrumb(
            fragmentName,
            metadata,
            BreadcrumbType.STATE
        )

        // Set after the breadcrumb is sent, so the next breadcrumb records this event as its
        // previous one.
        previousScreen = event
    }
}
