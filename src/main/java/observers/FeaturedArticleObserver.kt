package observers

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment

class FeaturedArticleObserver(private val fragment: FeaturedArticleFragment) : Observer<Article?> {

    override fun onChanged(article: Article?) {
        val binding = fragment.binding
        binding.title.text = article?.title
        binding.image.isVisible = false
        binding.time.isVisible = false
        binding.subtitle.isVisible = false
        binding.articleText.isVisible = false
        binding.actionButton.isVisible = false
        binding.shareButton.isVisible = article?.title != null
        binding.shareButton.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, article?.title)
            fragment.startActivity(Intent.createChooser(send, null))
        }
    }
}
