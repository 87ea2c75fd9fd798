/*
 * Wraps one article load in showLoading and hideLoading on the view model, awaiting the repository
 * call between the two.
 */
package nu.veldezo.event_core.feature.article

import result.dataOrNull

suspend fun loadArticle(viewModel: ArticleViewModel, articleId: Long) {
    viewModel.showLoading()
    viewModel.repository.loadArticle(articleId).dataOrNull()
    viewModel.hideLoading()
}
