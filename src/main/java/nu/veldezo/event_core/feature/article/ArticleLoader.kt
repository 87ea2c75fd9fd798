package nu.veldezo.event_core.feature.article

import extensions.await

/** Fetches the article into the store that the view model shows; a failure keeps the stored copy. */
suspend fun loadArticle(viewModel: ArticleViewModel, articleId: Long) {
    viewModel.showLoading()
    viewModel.repository.loadArticle(articleId).await()
    viewModel.hideLoading()
}
