/*
 * Hosts the main navigation graph with a bottom bar and turns MainViewModel's LiveData into
 * navigation and dialogs. Selected participants navigate to their own action, and a present
 * profile may open the newsletter sheet once per event id. Push actions are routed by their type
 * string, and a non-empty list of required user fields shows a dialog that cannot be cancelled.
 * Only on a fresh start, with no saved state, it registers the push token and reads the launch
 * intent in handleStart. navController must be assigned before the observers and handleStart run,
 * because both navigate through it.
 */
package nu.veldezo.event_core.feature.main

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.main.feature.BottomNavVisibility
import app.main.feature.HandleDeepLinkCoroutine
import app.main.feature.RaceFinishObserver
import directions.ArticleDirections
import dagger.hilt.android.AndroidEntryPoint
import extensions.edit
import events.tracx.mylapscuco2022.R
import kotlinx.coroutines.launch
import navigation.Navigator
import navigation.navigate
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.databinding.ActivityMainBinding
import nu.veldezo.event_core.feature.profile.setup.showMaterialDialog
import preferences.AppPreferences
import preferences.NewsletterAskedWriter
import theme.ColorPalette

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = host.navController
        navController.setGraph(R.xml.nav_graph)
        // The menu is inflated before setupWithNavController so that its items exist to be linked;
        // item ids are matched against the graph's destination ids.
        binding.bottomNav.inflateMenu(R.menu.bottom_navigation)
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        // A new BottomNavVisibility is built with the divider view on every destination change.
        navController.addOnDestinationChangedListener { _, _, _ -> BottomNavVisibility(this)(binding.bottomNavDivider) }

        viewModel.profileParticipant.observe(this, RaceFinishObserver(this))
        viewModel.selectedParticipants.observe(this) { navController.navigateSafe(it.navigationAction()) }
        // The sheet opens only when the profile is present, feature settings are allowed, the
        // newsletter setting is not true (false or null), and the event id is not yet in the asked
        // set. The id is stored before navigating, so later profile emissions skip it. Example:
        // asked {12} and event 15 writes {12, 15} and opens the sheet; the next emission finds 15
        // and does nothing.
        viewModel.profile.observe(this) { profile ->
            val asked = AppPreferences.getNewsletterAsked()
            if (profile != null && ColorPalette.allowFeatureSettings() && profile.eventSettings?.newsletter != true && ColorPalette.eventId() !in asked) {
                AppPreferences.defaultPreferences.edit(action = NewsletterAskedWriter(asked + ColorPalette.eventId()))
                navController.navigate(R.id.newsletterBottomSheetFragment)
            }
        }

        // A push is routed as a tapped notification of its kind
        viewModel.pushActions.observe(this) { action ->
            val id = action.id
            // Order matters: official_results navigates even with no id, and every other type
            // needs an id. Example: type participant_finish with id 42 launches the deep-link
            // coroutine for 42. An unknown type does nothing.
            when {
                action.type == "official_results" -> navController.navigate(R.id.ranking_list)
                id == null -> Unit
                action.type == "article" -> navController.navigate(ArticleDirections(id))
                action.type.startsWith("participant_") -> lifecycleScope.launch { HandleDeepLinkCoroutine(viewModel, id)(this) }
            }
        }
        viewModel.requiredUserFields.observe(this) { fields ->
            if (fields.isEmpty()) return@observe
            // Keys with no mapped string resource are shown as they come. Example: [gender, phone]
            // becomes the gender label, then a comma, then phone.
            val names = fields.joinToString(", ") { FIELD_NAMES[it]?.let(::getString) ?: it }
            // Passing false makes the dialog not cancelable, so only the positive button, which
            // does nothing else, closes it.
            showMaterialDialog(false) {
                setTitle(R.string.profile_setup_missing_field_title)
                setMessage(getString(R.string.profile_setup_missing_field_message, names))
                setPositiveButton(android.R.string.yes) { _, _ -> }
            }
        }

        // Skipped on recreation, such as rotation, so the same launch intent does not register or
        // navigate twice.
        if (savedInstanceState == null) {
            viewModel.registerPushToken()
            handleStart()
        }
    }

    private fun handleStart() {
        // 0 is the default and means the intent carries no destination.
        val destination = intent.getIntExtra(Navigator.EXTRA_DESTINATION, 0)
        if (destination != 0) navController.navigate(destination)

        intent.getParcelableExtra<Uri>("extra_deep_link")?.participantId()?.let { participantId ->
            lifecycleScope.launch { HandleDeepLinkCoroutine(viewModel, participantId)(this) }
        }

        // The event id and push id arrive as strings. Non-numeric text becomes null: a null event
        // id skips the push, while a null push id is passed on in the NotificationAction.
        val eventId = intent.getStringExtra("event_id")?.toLongOrNull()
        val type = intent.getStringExtra("type")
        if (eventId != null && type != null) {
            viewModel.setPushEvent(eventId, NotificationAction(type, intent.getStringExtra("id")?.toLongOrNull()))
        }
    }

    private companion object {
        /**
         * Maps field keys from requiredUserFields to the string resources shown in the
         * missing-fields dialog.
         */
        val FIELD_NAMES = mapOf(
            "first_name" to R.string.layout_first_name, "last_name" to R.string.layout_last_name,
            "date_of_birth" to R.string.settings_action_date_of_birth, "gender" to R.string.settings_action_gender,
            "country" to R.string.settings_action_nationality,
        )
    }

    /**
     * The host counts as the first path part, so a URI whose host is participant and whose path is
     * /42 gives parts [participant, 42] and the result 42. The same holds for a path such as
     * /e/participants/7/map, which gives 7. If the keyword is missing, is last, or is followed by
     * a non-number, the result is null.
     */
    private fun Uri.participantId(): Long? {
        val parts = listOfNotNull(host) + pathSegments
        val index = parts.indexOfFirst { it == "participant" || it == "participants" }
        return if (index < 0) null else parts.getOrNull(index + 1)?.toLongOrNull()
    }
}
