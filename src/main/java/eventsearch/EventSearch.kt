package eventsearch

/** What SearchEventsTask runs: the event search of the events search screen's view model. */
interface EventSearch {
    suspend fun search(query: String)
}
