package observers

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** The titles that the article and shortcut sheets showed, by id, e.g. to share them. */
@Singleton
class ArticleDataSource @Inject constructor() {

    private val titles = ConcurrentHashMap<Long, String>()

    /** Keeps the title shown for the id; a later title replaces it. */
    fun submit(id: Long, title: String) {
        titles[id] = title
    }
}
