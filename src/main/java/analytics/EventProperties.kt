/*
 * Closed set of analytics property shapes, each turning itself into a Bundle for sending.
 */
package analytics

import android.os.Bundle

sealed class EventProperties {
    abstract fun toBundle(): Bundle

    class Default : EventProperties() {
        override fun toBundle() = Bundle()
    }

    class Screen : EventProperties() {
        override fun toBundle() = Bundle().apply { putString("type", "screen") }
    }

    class Basic(val id: Long = 0L, val name: String? = null) : EventProperties() {
        /**
         * Bit 1 of mask resets id to 0 and bit 2 resets name to null, so mask 3 yields a Basic
         * whose bundle is empty.
         */
        constructor(id: Long, name: String?, mask: Int) :
            this(if (mask and 1 != 0) 0L else id, if (mask and 2 != 0) null else name)

        override fun toBundle() = Bundle().apply {
            // A zero id and a null name count as absent and are left out of the bundle.
            if (id != 0L) putLong("id", id)
            if (name != null) putString("name", name)
        }
    }

    class LoggedIn(val loggedIn: Boolean) : EventProperties() {
        override fun toBundle() = Bundle().apply { putBoolean("logged_in", loggedIn) }
    }

    class Overlay(val overlay: String?) : EventProperties() {
        override fun toBundle() = Bundle().apply { putString("overlay", overlay) }
    }
}
