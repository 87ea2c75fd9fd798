package nu.veldezo.event_core.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import observers.LiveDataObserver

/**
 * The launcher: once started it hands over to MainActivity, with the deep link or the launch
 * extras, and finishes (LiveDataObserver kind 21).
 */
class SplashActivity : AppCompatActivity() {

    private val startupState = MutableLiveData<StartupState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupState.observe(this, LiveDataObserver(this))
        startupState.value = StartupState(intent.extras?.getString("event_id")?.toLongOrNull())
    }
}
