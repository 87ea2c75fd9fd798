/*
 * Holds the chosen article id and derives from it the repository's article stream and that
 * article's title.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Article
import observers.ArticleDataSource
import repository.ArticleRepository

@HiltViewModel
class ArticleViewModel @Inject constructor(
    val repository: ArticleRepository,
    @JvmField val dataSource: ArticleDataSource
) : BaseViewModel() {

    val articleIds = MutableLiveData<Long>()

    /**
     * Each new id swaps to a fresh source and drops the previous one. distinctUntilChanged passes
     * only values unequal to the last.
     */
    val article: LiveData<Article?> = articleIds
        .switchMap { id -> repository.articles.article(id) }
        .distinctUntilChanged()

    /**
     * A null article gives an empty title.
     */
    val articleTitle: LiveData<String> = article.map { it?.title ?: "" }
}
