/*
 * Navigation action to the article bottom sheet that passes the article id under the articleId
 * key; each read builds a new Bundle.
 */
package directions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction

data class ArticleDirections(val articleId: Long) : NavigationAction {
    override val actionId = R.id.action_global_articleBottomSheetFragment
    override val arguments: Bundle
        get() = Bundle().apply { putLong("articleId", articleId) }
}
