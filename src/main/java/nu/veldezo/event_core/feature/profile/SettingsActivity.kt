/*
 * Hosts SettingsFragment and reports a result code to its caller. REFRESH_PROFILE is the default.
 * REDIRECT_TO_LOGIN is set, and the activity finishes, when the profile goes from present to null.
 * On every resume it fetches the profile again and sets RESULT_SHOW_REQUIRED_USER_DATA with the
 * missing field names, or REFRESH_PROFILE when none are missing.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.EventApi
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.SettingsFragment
import repository.request

@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject
    lateinit var api: EventApi

    private val mainViewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.settingsContainer })
        // On recreation the FragmentManager restores the fragment, so it is added only the first
        // time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settingsContainer, SettingsFragment())
                .commit()
        }
        // The result stands unless a later step replaces it.
        setResult(REFRESH_PROFILE)

        // Only a null after a present profile counts as signing out; a first null emission does
        // nothing.
        var signedIn = false
        mainViewModel.profile.observe(this) { profile ->
            if (profile != null) {
                signedIn = true
            } else if (signedIn) {
                setResult(REDIRECT_TO_LOGIN)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A failed request or a null body leaves the current result unchanged.
            val missing = request { api.getProfile() }.getOrNull()?.missingFields ?: return@launch
            // Skipped while finishing, so a late response cannot replace REDIRECT_TO_LOGIN.
            if (isFinishing) return@launch
            if (missing.isEmpty()) {
                setResult(REFRESH_PROFILE)
            } else {
                setResult(
                    RESULT_SHOW_REQUIRED_USER_DATA,
                    Intent().putStringArrayListExtra(EXTRA_REQUIRED_FIELDS, ArrayList(missing))
                )
            }
        }
    }

    companion object {
        const val REDIRECT_TO_LOGIN = ProfileActivity.REDIRECT_TO_LOGIN
        /**
         * Offsets 3 and 4 keep these apart from ProfileActivity's codes 1 and 2.
         */
        const val RESULT_SHOW_REQUIRED_USER_DATA = Activity.RESULT_FIRST_USER + 3
        const val REFRESH_PROFILE = Activity.RESULT_FIRST_USER + 4

        /**
         * Carries the missing field names as a string ArrayList.
         */
        const val EXTRA_REQUIRED_FIELDS = "required_fields"
    }
}
