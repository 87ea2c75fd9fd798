/*
 * Fetches articles and caches them as JSON by article id. LiveData from articles updates whenever
 * loadArticle stores a new copy.
 */
package repository

import androidx.lifecycle.LiveData
import network.EventApi
import nu.veldezo.event_core.data.model.Article
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ArticleRepository @Inject constructor(private val api: EventApi, stores: JsonStores) {

    private val store = stores.of("article", Article::class.java)

    val articles = Articles()

    inner class Articles {
        fun article(articleId: Long): LiveData<Article?> = store.observe(articleId)
    }

    suspend fun loadArticle(articleId: Long): Result<Article> {
        val result = request { api.getArticle(articleId) }
        // Only a success is cached; the Result is returned either way.
        result.getOrNull()?.let { store.put(it.id, it) }
        return result
    }
}
