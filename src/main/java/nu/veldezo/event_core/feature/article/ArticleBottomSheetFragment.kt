/*
 * Bottom sheet that shows one article, chosen by the navigation argument articleId. onCreate
 * pushes that id into the view model's articleIds, which drives its article and articleTitle
 * streams, and starts a load. onViewCreated then observes both streams through observer objects
 * that receive this fragment. The dialog is forced fully expanded.
 */
package nu.veldezo.event_core.feature.article

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentArticleBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observe
import extensions.viewBinding
import kotlinx.coroutines.launch
import observers.ArticleArgs
import observers.ArticleObserver
import observers.LiveDataObserver
import theme.ColorPalette

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    val binding: FragmentArticleBottomSheetBinding by viewBinding(ArticleViewBinder)

    val viewModel: ArticleViewModel by viewModels()

    val navArgs: ArticleArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the initial article id for this view.
        viewModel.apply {
            val articleId = navArgs.articleId

            // Setting the id lets the view model's switchMap attach to the repository's stream for
            // this article once article is observed.
            articleIds.value = articleId

            viewModelScope.launch {
                // this@apply is the view model, not the coroutine scope. Because the launch runs
                // in viewModelScope, it outlives the fragment's view and is cancelled when the
                // view model is cleared.
                loadArticle(this@apply, articleId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loader.indeterminateTintList = ColorPalette.indeterminateTint()

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // while the view model keeps its data.
        viewModel.articleTitle.observe(viewLifecycleOwner, LiveDataObserver(this))

        viewModel.article.observe(viewLifecycleOwner, ArticleObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                skipCollapsed = true
                // With skipCollapsed set, dragging the sheet down dismisses it instead of stopping
                // at a collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
