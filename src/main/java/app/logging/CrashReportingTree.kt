/*
 * A Timber tree that sends logged warnings and errors to Bugsnag. It drops expected failures such
 * as some HTTP client codes, cancellations and network outages, and it wraps throwable-free
 * messages into an exception.
 */
package app.logging

import android.util.Log
import com.bugsnag.android.Bugsnag
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CrashReportingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Verbose and debug logs are never reported.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }

        val unmappedException = when (throwable) {
            is HttpException -> {
                // Ignore known client errors
                when (throwable.code()) {
                    // Only these codes are dropped, so a 404 or a 500 still reaches Bugsnag.
                    401,
                    403,
                    409,
                    422,
                        -> return
                }

                throwable
            }

            is CancellationException -> {
                // Kotlin coroutine cancellation uses this type, so cancelled coroutines are not
                // reported.
                return
            }

            is UnknownHostException -> {
                return
            }

            is SocketTimeoutException -> {
                // Ignore network timeouts
                return
            }

            else -> {
                // A message logged without a throwable becomes Exception(message), and its stack
                // trace starts inside this tree.
                throwable ?: Exception(message)
            }
        }

        Bugsnag.notify(unmappedException)
    }
}
