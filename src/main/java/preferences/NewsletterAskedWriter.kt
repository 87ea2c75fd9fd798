/*
 * Stores the ids joined with ";" under newsletter_asked, the format
 * AppPreferences.getNewsletterAsked splits back into a list.
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class NewsletterAskedWriter(private val newsletterAsked: List<Long>) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("newsletter_asked" to newsletterAsked.joinToString(";"))
    }
}
