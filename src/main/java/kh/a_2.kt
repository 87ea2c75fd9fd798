package kh

import timber.log.Timber

class a_2 private constructor() {

    fun a(message: String, vararg args: Any?) = Timber.d(message, *args)

    companion object {
        @JvmField
        val a = a_2()
    }
}
