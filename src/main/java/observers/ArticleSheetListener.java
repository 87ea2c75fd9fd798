/*
 * Declares a callback that receives an article bottom sheet fragment once it is ready.
 */
package observers;

import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;

public interface ArticleSheetListener {
    void onArticleFragmentReady(ArticleBottomSheetFragment articleBottomSheetFragment);
}
