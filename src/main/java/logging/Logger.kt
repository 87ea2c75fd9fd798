package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
