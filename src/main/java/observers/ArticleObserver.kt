package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment

/** Swaps the article sheet's loader for its content once the article is stored. */
class ArticleObserver(private val fragment: ArticleBottomSheetFragment) : Observer<Article?> {

    override fun onChanged(article: Article?) {
        fragment.binding.loader.isVisible = article == null
        fragment.binding.content.isVisible = article != null
    }
}
