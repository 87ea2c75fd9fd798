/*
 * Shows a short confirmation screen built from intent extras: an optional icon, a title that
 * defaults to general_ok, an optional description and an optional title tint from the
 * customization extra. Tapping the content closes it, and with close_automatically set it also
 * closes itself after CLOSE_DELAY_MILLIS.
 */
package nu.veldezo.sportid.successmodal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import events.tracx.mylapscuco2022.R
import sportid.ForgotPasswordCustomization

class SuccessModalActivity : AppCompatActivity() {

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success_modal)

        val customization = intent.getParcelableExtra<ForgotPasswordCustomization>("extra_customization")
        val icon = findViewById<ImageView>(R.id.icon)
        val title = findViewById<TextView>(R.id.title)
        (intent.getSerializableExtra("icon") as? Int)?.let(icon::setImageResource) ?: run { icon.isVisible = false }
        // A missing title extra falls back to general_ok.
        title.text = getString(intent.getIntExtra("title", R.string.general_ok))
        findViewById<TextView>(R.id.description).text =
            intent.getIntExtra("description", 0).takeIf { it != 0 }?.let(::getString)
        customization?.tintColor?.let { title.setTextColor(it) }

        findViewById<View>(R.id.content).setOnClickListener { finish() }
        if (intent.getBooleanExtra("close_automatically", false)) {
            // The pending close is posted here, and onDestroy removes it so finish is not called
            // after the activity is destroyed.
            handler.postDelayed(::finish, CLOSE_DELAY_MILLIS)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private companion object {
        /**
         * 3000 ms, three seconds, before the automatic close.
         */
        const val CLOSE_DELAY_MILLIS = 3000L
    }
}
