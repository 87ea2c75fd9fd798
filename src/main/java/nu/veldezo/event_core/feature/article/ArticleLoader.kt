package nu.veldezo.event_core.feature.article

import extensions.await

suspend fun loadArticle(viewModel: ArticleViewModel, articleId: Long) {
    viewModel.showLoading()
    viewModel.repository.loadArticle(articleId).await()
    viewModel.hideLoading()
}
