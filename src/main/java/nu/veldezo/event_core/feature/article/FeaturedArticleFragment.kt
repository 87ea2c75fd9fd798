/*
 * Shows the featured article inside a parent fragment and shares the parent's ArticleViewModel, so
 * it reads the same article stream the parent fed. It sets the link and accent colours, then hands
 * article updates to FeaturedArticleObserver.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.ArticleFeaturedBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import observers.FeaturedArticleObserver
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment(R.layout.article_featured) {

    val binding: ArticleFeaturedBinding by viewBinding(FeaturedViewBinder)

    /**
     * requireParentFragment throws IllegalStateException if this fragment is not hosted inside
     * another fragment.
     */
    private val viewModel: ArticleViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.articleText.apply {
            setLinkTextColor(ColorPalette.linkColor())
        }

        binding.shareButton.apply {
            iconTint = ColorPalette.accentColor()
            setTextColor(ColorPalette.accentColor())
        }

        viewModel.article.observe(viewLifecycleOwner, FeaturedArticleObserver(this))
    }
}
