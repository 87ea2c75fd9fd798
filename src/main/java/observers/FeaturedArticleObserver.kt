/*
 * Fills the featured-article screen from an observed Article, rewriting the title, image, date,
 * subtitle, body and both buttons through the fragment's binding on each change. A null article
 * clears every text, hides the image and share button, and hides each view filled through show.
 */
package observers

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment

class FeaturedArticleObserver(private val fragment: FeaturedArticleFragment) : Observer<Article?> {

    override fun onChanged(article: Article?) {
        val binding = fragment.binding
        binding.title.text = article?.title
        binding.image.isVisible = article?.image != null
        article?.image?.let { binding.image.load(it) }
        // The timestamp becomes epoch milliseconds and is formatted with both date and time in the
        // device's conventions. With no publishedAt, the time view is hidden.
        binding.time.show(article?.publishedAt?.let {
            DateUtils.formatDateTime(fragment.requireContext(), it.toInstant().toEpochMilli(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        })
        binding.subtitle.show(article?.subtitle)
        binding.articleText.show(article?.text)
        // The button appears only when actionUrl is set. Its label is actionTitle or, if that is
        // missing, the URL itself.
        binding.actionButton.show(article?.actionUrl?.let { article.actionTitle ?: it })
        binding.actionButton.setOnClickListener {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article?.actionUrl)))
        }
        binding.shareButton.isVisible = article?.title != null
        binding.shareButton.setOnClickListener {
            // Shares the title and text separated by a blank line, skipping whichever of the two
            // is null.
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, listOfNotNull(article?.title, article?.text).joinToString("\n\n"))
            fragment.startActivity(Intent.createChooser(send, null))
        }
    }

    private fun TextView.show(value: CharSequence?) {
        text = value
        isVisible = value != null
    }
}
