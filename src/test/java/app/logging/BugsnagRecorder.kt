package app.logging

import com.bugsnag.android.Breadcrumb
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.bugsnag.android.Event
import org.robolectric.RuntimeEnvironment

/** Starts Bugsnag once with nothing sent, and keeps what it was handed. */
object BugsnagRecorder {
    val events = mutableListOf<Event>()
    val breadcrumbs = mutableListOf<Breadcrumb>()

    fun start() {
        if (!started) {
            started = true
            val config = Configuration("0123456789abcdef0123456789abcdef").apply {
                endpoints = EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/session")
                autoTrackSessions = false
                addOnError { events += it; false }
                addOnBreadcrumb { breadcrumbs += it; true }
            }
            Bugsnag.start(RuntimeEnvironment.getApplication(), config)
        }
        events.clear()
        breadcrumbs.clear()
    }

    private var started = false
}
