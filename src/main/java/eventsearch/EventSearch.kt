/*
 * Runs an event search for a text query as a suspending call.
 */
package eventsearch

interface EventSearch {
    suspend fun search(query: String)
}
