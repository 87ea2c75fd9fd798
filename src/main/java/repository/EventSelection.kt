/*
 * Holds the selected event id, and get returns ColorPalette.eventId until one is set. @Volatile
 * makes a set visible to reads on other threads.
 */
package repository

import theme.ColorPalette
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventSelection @Inject constructor() {

    @Volatile
    private var selected: Long? = null

    fun set(eventId: Long) {
        selected = eventId
    }

    fun get(): Long = selected ?: ColorPalette.eventId
}
