/*
 * Reads an optional event id from the launching intent into a StartupState and hands it to an
 * observer through LiveData.
 */
package nu.veldezo.event_core.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import observers.LiveDataObserver

class SplashActivity : AppCompatActivity() {

    private val startupState = MutableLiveData<StartupState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupState.observe(this, LiveDataObserver(this))
        // A missing or non-numeric "event_id" extra gives a null eventId: "42" becomes 42L, "abc"
        // becomes null.
        startupState.value = StartupState(intent.extras?.getString("event_id")?.toLongOrNull())
    }
}
