/*
 * Base activity that, on creation, watches the message state of its MainViewModel and shows a long
 * Snackbar over the content view whenever a message is marked shown.
 */
package core

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.SportIdKoinComponent
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseActivity : AppCompatActivity(), SportIdKoinComponent {

    val dialogManager by lazy { DialogManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the message state is null at this moment, this activity instance registers no
        // observer.
        val messageState = getViewModel<MainViewModel>().messageState.value ?: return
        messageState.shown.observe(this) { shown ->
            val message = messageState.message
            if (shown && message != null) {
                Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
