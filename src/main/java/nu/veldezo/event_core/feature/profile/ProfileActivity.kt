/*
 * Runs profile setup in its own navigation graph built in code. SetupStartFragment is the start
 * destination, and the nested graph profileSetup holds ProfileSetupFragment. SetupStartFragment
 * waits for a non-null profile, then enters setup once. When it resumes again after setup, it sets
 * a result from whether the profile is completed and finishes the activity. Its opened flag
 * survives state saving, so a recreated activity does not reopen setup.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment

@AndroidEntryPoint(AppCompatActivity::class)
class ProfileActivity : Hilt_ProfileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is created in code with the id that the host lookup and the transaction
        // below use.
        setContentView(FragmentContainerView(this).apply { id = R.id.profileNavHost })

        // After recreation the FragmentManager has already restored the host, so it is reused.
        // Otherwise commitNow creates it at once, so navController is usable on the next line.
        // Making it primary lets it handle back presses.
        val host = supportFragmentManager.findFragmentById(R.id.profileNavHost) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.profileNavHost, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        navController.graph = navController.createGraph(R.id.profileRoot, R.id.profileStart) {
            fragment<SetupStartFragment>(R.id.profileStart)
            // The nested graph id profileSetup is the scope that hiltNavGraphViewModels uses for
            // ProfileSetupViewModel.
            navigation(R.id.profileSetup, R.id.profileSetupFragment) {
                fragment<ProfileSetupFragment>(R.id.profileSetupFragment)
            }
        }
    }

    class SetupStartFragment : Fragment() {
        private val mainViewModel by activityViewModels<MainViewModel>()
        /**
         * True once setup has been entered, and saved in instance state.
         */
        private var opened = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            opened = savedInstanceState?.getBoolean(KEY_OPENED) ?: false
        }

        /**
         * Example: the first resume, with opened false, waits for the profile. When setup is
         * popped, the resume with opened true finishes the activity with OK or
         * RESULT_IGNORE_DIALOG.
         */
        override fun onResume() {
            super.onResume()
            if (!opened) {
                mainViewModel.profile.observe(this) {
                    // The re-check of opened stops a second navigation when the profile emits
                    // again.
                    if (it != null && !opened) {
                        opened = true
                        findNavController().navigate(R.id.profileSetup)
                    }
                }
            } else {
                val completed = mainViewModel.profile.value?.isCompleted == true
                requireActivity().setResult(if (completed) Activity.RESULT_OK else RESULT_IGNORE_DIALOG)
                requireActivity().finish()
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean(KEY_OPENED, opened)
        }

        private companion object {
            const val KEY_OPENED = "opened"
        }
    }

    companion object {
        /**
         * Result codes start above RESULT_FIRST_USER; SettingsActivity reuses REDIRECT_TO_LOGIN
         * and takes the next offsets.
         */
        const val RESULT_IGNORE_DIALOG = Activity.RESULT_FIRST_USER + 1

        const val REDIRECT_TO_LOGIN = Activity.RESULT_FIRST_USER + 2
    }
}
