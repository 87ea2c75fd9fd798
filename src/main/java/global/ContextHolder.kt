package global

import android.content.Context

object ContextHolder {
    lateinit var context: Context
}
