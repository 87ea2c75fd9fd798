/*
 * Switches an article sheet between loading and loaded: a null article shows only the loader, and
 * any article shows only the content.
 */
package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment

class ArticleObserver(private val fragment: ArticleBottomSheetFragment) : Observer<Article?> {

    override fun onChanged(article: Article?) {
        fragment.binding.loader.isVisible = article == null
        fragment.binding.content.isVisible = article != null
    }
}
