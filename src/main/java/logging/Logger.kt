package logging

import timber.log.Timber

/** The app's debug log, handed on to Timber. */
object Logger {
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
