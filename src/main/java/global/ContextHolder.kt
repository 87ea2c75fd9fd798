package global

import android.content.Context

/** The application context, for code that has none of its own. The Application sets it first. */
object ContextHolder {
    lateinit var context: Context
}
