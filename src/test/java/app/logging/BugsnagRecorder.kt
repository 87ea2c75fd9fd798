package app.logging

import com.bugsnag.android.Breadcrumb
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event

/** Keeps what the app's Bugsnag was handed, and sends nothing. */
object BugsnagRecorder {
    val events = mutableListOf<Event>()
    val breadcrumbs = mutableListOf<Breadcrumb>()

    fun start() {
        if (!started) {
            started = true
            // the app has started Bugsnag; its reports stop here
            Bugsnag.addOnError { events += it; false }
            Bugsnag.addOnBreadcrumb { breadcrumbs += it; true }
        }
        events.clear()
        breadcrumbs.clear()
    }

    private var started = false
}
