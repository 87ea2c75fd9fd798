/*
 * Holds navigation arguments for one article id. fromBundle throws IllegalArgumentException when
 * the "articleId" key is absent, instead of taking getLong's default of 0.
 */
package observers

import android.os.Bundle
import androidx.navigation.NavArgs

class ArticleArgs(@JvmField val articleId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleArgs {
            require(bundle.containsKey("articleId")) { "Required argument \"articleId\" is missing" }
            return ArticleArgs(bundle.getLong("articleId"))
        }
    }
}
