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
import dagger.hilt.android.AndroidEntryPoint
import extensions.edit
import events.tracx.mylapscuco2022.R
import kotlinx.coroutines.launch
import navigation.Navigator
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.databinding.ActivityMainBinding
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
        binding.bottomNav.inflateMenu(R.menu.bottom_navigation)
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        navController.addOnDestinationChangedListener { _, _, _ -> BottomNavVisibility(this)(binding.bottomNavDivider) }

        viewModel.profileParticipant.observe(this, RaceFinishObserver(this))
        viewModel.selectedParticipants.observe(this) { navController.navigateSafe(it.navigationAction()) }
        viewModel.profile.observe(this) { profile ->
            val asked = AppPreferences.getNewsletterAsked()
            if (profile != null && ColorPalette.allowFeatureSettings() && profile.settings?.newsletter != true && ColorPalette.eventId() !in asked) {
                AppPreferences.defaultPreferences.edit(action = NewsletterAskedWriter(asked + ColorPalette.eventId()))
                navController.navigate(R.id.newsletterBottomSheetFragment)
            }
        }

        if (savedInstanceState == null) {
            viewModel.registerPushToken()
            handleStart()
        }
    }

    private fun handleStart() {
        val destination = intent.getIntExtra(Navigator.EXTRA_DESTINATION, 0)
        if (destination != 0) navController.navigate(destination)

        intent.getParcelableExtra<Uri>("extra_deep_link")?.participantId()?.let { participantId ->
            lifecycleScope.launch { HandleDeepLinkCoroutine(viewModel, participantId)(this) }
        }

        val eventId = intent.getStringExtra("event_id")?.toLongOrNull()
        val type = intent.getStringExtra("type")
        if (eventId != null && type != null) {
            viewModel.setPushEvent(eventId, NotificationAction(type, intent.getStringExtra("id")?.toLongOrNull()))
        }
    }

    private fun Uri.participantId(): Long? {
        val parts = listOfNotNull(host) + pathSegments
        val index = parts.indexOfFirst { it == "participant" || it == "participants" }
        return if (index < 0) null else parts.getOrNull(index + 1)?.toLongOrNull()
    }
}
