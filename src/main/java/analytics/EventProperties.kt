package analytics

import android.os.Bundle

/** The parameters of an analytics event, by kind of event. */
sealed class EventProperties {
    /** The parameters as the analytics service takes them. */
    abstract fun toBundle(): Bundle

    /** No parameters. */
    class Default : EventProperties() {
        override fun toBundle() = Bundle()
    }

    /** A screen was viewed. */
    class Screen : EventProperties() {
        override fun toBundle() = Bundle().apply { putString("type", "screen") }
    }

    /** An item by id and name; each only when given. */
    class Basic(val id: Long = 0L, val name: String? = null) : EventProperties() {
        /** The defaults in the form Java callers use: bit 0 of mask takes the default id, bit 1 the default name. */
        constructor(id: Long, name: String?, mask: Int) :
            this(if (mask and 1 != 0) 0L else id, if (mask and 2 != 0) null else name)

        override fun toBundle() = Bundle().apply {
            if (id != 0L) putLong("id", id)
            if (name != null) putString("name", name)
        }
    }

    /** Whether the user is signed in. */
    class LoggedIn(val loggedIn: Boolean) : EventProperties() {
        override fun toBundle() = Bundle().apply { putBoolean("logged_in", loggedIn) }
    }

    /** The selfie overlay used, null for none. */
    class Overlay(val overlay: String?) : EventProperties() {
        override fun toBundle() = Bundle().apply { putString("overlay", overlay) }
    }
}
