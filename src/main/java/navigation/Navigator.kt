package navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import events.tracx.mylapscuco2022.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.sportid.register.RegisterActivity
import javax.inject.Inject

class Navigator @Inject constructor(private val activity: FragmentActivity) {

    private var captured: MutableList<Intent>? = null

    fun provideIntent(block: Navigator.() -> Unit): Intent {
        val intents = mutableListOf<Intent>()
        captured = intents
        try {
            block()
        } finally {
            captured = null
        }
        return intents.single()
    }

    fun openLogin(allowBack: Boolean, createAccount: Boolean = true) = start(
        Intent(activity, RegisterActivity::class.java)
            .putExtra(EXTRA_ALLOW_BACK, allowBack)
            .putExtra(EXTRA_CREATE_ACCOUNT, createAccount)
    )

    fun openEditProfile() = openDestination(R.id.editProfile)

    fun openDestination(destination: Int) = start(
        Intent(activity, MainActivity::class.java).putExtra(EXTRA_DESTINATION, destination)
    )

    fun openWebView(url: String, title: String) {
        val webView = WebView(activity)
        webView.loadUrl(url)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setView(webView)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }

    fun selectConsent() = start(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    )

    fun selectUserFeedback() = start(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
    )

    fun openAlertDialog(
        title: String? = null,
        description: String? = null,
        positive: String,
        negative: String? = null,
        neutral: String? = null,
    ): Flow<AlertAction?> = callbackFlow {
        val builder = AlertDialog.Builder(activity)
        builder.setPositiveButton(text(positive)) { _, _ -> trySend(AlertAction.POSITIVE); close() }
        builder.setOnDismissListener { trySend(null); close() }
        if (title != null) builder.setTitle(text(title))
        if (description != null) builder.setMessage(text(description))
        if (negative != null) builder.setNegativeButton(text(negative)) { _, _ -> trySend(AlertAction.NEGATIVE); close() }
        if (neutral != null) builder.setNeutralButton(text(neutral)) { _, _ -> trySend(AlertAction.NEUTRAL); close() }
        val dialog = builder.show()
        awaitClose { dialog.dismiss() }
    }

    private fun text(key: String): String {
        val id = activity.resources.getIdentifier(key, "string", activity.packageName)
        return if (id != 0) activity.getString(id) else key
    }

    private fun start(intent: Intent) {
        captured?.add(intent) ?: activity.startActivity(intent)
    }

    companion object {
        const val EXTRA_ALLOW_BACK = "allow_back"
        const val EXTRA_CREATE_ACCOUNT = "create_account"
        const val EXTRA_DESTINATION = "destination"
    }
}
