package kh

import timber.log.Timber

/** The logging library's facade under its short name: a.a(format, args) is a debug log through Timber. */
class a_2 private constructor() {

    fun a(message: String, vararg args: Any?) = Timber.d(message, *args)

    companion object {
        @JvmField
        val a = a_2()
    }
}
