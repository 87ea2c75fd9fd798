// Stand-in for Firebase Analytics: the real one needs Google Play services and Google's servers,
// which this machine lacks. Events and user properties are kept in memory, where a test reads them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and its parameters. */
    data class Event(val name: String, val params: Bundle?)

    /** Every event logged, oldest first. */
    val events: MutableList<Event> = mutableListOf()

    /** The user properties set, by name; a null value removes the property. */
    val userProperties: MutableMap<String, String> = mutableMapOf()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(Event(name, params)) }
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) {
            if (value == null) userProperties.remove(name) else userProperties[name] = value
        }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** One instance per process, as with the real library. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
