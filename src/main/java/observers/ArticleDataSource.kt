/*
 * Keeps a single shared store of article titles by id; ConcurrentHashMap allows submits from
 * several threads, and submitting an existing id replaces its title.
 */
package observers

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ArticleDataSource @Inject constructor() {

    private val titles = ConcurrentHashMap<Long, String>()

    fun submit(id: Long, title: String) {
        titles[id] = title
    }
}
