/*
 * Robolectric tests of the app's logging. They check which failures the crash reporting tree sends
 * to Bugsnag, and which breadcrumbs the fragment lifecycle logger leaves. Before each test,
 * BugsnagRecorder attaches its callbacks once and clears what it has recorded, so each test reads
 * only its own reports.
 */
package app.logging

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import events.tracx.mylapscuco2022.R
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class LoggingTest {

    @Before
    fun startBugsnag() = BugsnagRecorder.start()

    /**
     * An HttpException for the given status code with an empty body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun crashReportingTreeReportsOnlyUnexpectedFailures() {
        Timber.uprootAll() // each test's app planted one
        Timber.plant(CrashReportingTree())
        Timber.d(IllegalStateException(), "debug")
        Timber.e(http(401), "client")
        Timber.e(CancellationException(), "cancelled")
        Timber.e(UnknownHostException(), "offline")
        Timber.e(SocketTimeoutException(), "slow")
        Timber.e(http(500), "server")
        Timber.w("no throwable")
        Timber.uprootAll()

        val reported = BugsnagRecorder.events.map { it.errors.first() }
        // Of the seven logs, only the 500 error and the warning without a throwable are reported.
        // The debug log, the 401, the cancellation, the missing host and the timeout are not. The
        // warning arrives as a plain Exception carrying its message.
        assertEquals(listOf("retrofit2.HttpException", "java.lang.Exception"), reported.map { it.errorClass })
        assertEquals("no throwable", reported[1].errorMessage)
    }

    @Test
    fun fragmentLifecycleLoggerLeavesOneBreadcrumbPerEvent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.overlay_image).apply {
            arguments = Bundle().apply { putLong("participantId", 7) }
        }

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val crumbs = BugsnagRecorder.breadcrumbs.filter { it.message.startsWith("Fragment#") }
        assertEquals(listOf("Fragment#onCreate()", "Fragment#onViewCreated()"), crumbs.map { it.message })
        // The first breadcrumb records that arguments exist and holds the participant id as a
        // string; the second names the lifecycle step before it.
        assertEquals(mapOf("hasArguments" to true, "participantId" to "7"), crumbs[0].metadata)
        assertEquals(mapOf("previous" to "onCreate()"), crumbs[1].metadata)
    }
}
