/*
 * Lists the current event's notifications, opens the screen that matches a tapped item, and loads
 * more pages when the user reaches the bottom. The adapter gets three callbacks: an item tap, a
 * settings tap and a next-page request. The scroll listener makes the same next-page request. Both
 * read the next link from the view model's pagination. NextPageLoader and NotificationsRefresher
 * run in the view model's scope against that view model. The adapter's list comes from the view
 * model's notifications LiveData, and the loading value drives the swipe-refresh spinner.
 */
package nu.veldezo.event_core.feature.notifications

import adapters.NotificationsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.notifications.tasks.NextPageLoader
import app.notifications.tasks.NotificationsRefresher
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNotificationsBinding
import delegates.navController
import directions.ArticleDirections
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import kotlinx.coroutines.launch
import navigation.navigate
import nu.veldezo.event_core.data.model.Notification
import participants.ParticipantNavigator
import theming.themeColor

@AndroidEntryPoint(Fragment::class)
class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    private val binding by viewBinding(FragmentNotificationsBinding::bind)

    private val viewModel: NotificationsViewModel by viewModels()

    private val navController by navController()
    private val _adapter = NotificationsAdapter({ notification ->
        when (notification) {
            is Notification.Article -> navController.navigate(ArticleDirections(notification.articleId))
            is Notification.OfficialResults -> navController.navigate(R.id.action_notificationsFragment_to_ranking_list)
            is Notification.ParticipantFinished -> {
                // Finished participants navigate by their own directions, while passed and started
                // ones go through ParticipantNavigator with the participant id and race id.
                navController.navigate(notification.participant.directions())
            }
            is Notification.ParticipantPassed -> {
                ParticipantNavigator.navigate(notification.participant.id, notification.participant.raceId, navController)
            }
            is Notification.ParticipantStarted -> {
                ParticipantNavigator.navigate(notification.participant.id, notification.participant.raceId, navController)
            }
            else -> {
                // Ignored
            }
        }
    }, {
        navController.navigate(R.id.action_notificationsFragment_to_settingsFragment)
    }, {
        // Does nothing when pagination is still null or has no next link, for example before the
        // first fetch returns or when the last page is loaded.
        viewModel.pagination?.links?.next?.let { nextPageUrl ->
            viewModel.viewModelScope.launch {
                NextPageLoader(viewModel, nextPageUrl).load()
            }
        }
    })

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        // Reports the screen view each time the view is created, so returning to the fragment
        // reports it again.
        viewModel.tracker.trackView()

        binding.back.setOnClickListener { navController.popBackStack() }

        binding.swipeRefresh.setColorSchemeColors(
            binding.swipeRefresh.themeColor(R.attr.colorPrimary),
            binding.swipeRefresh.themeColor(R.attr.colorAccent))
        binding.swipeRefresh.setOnRefreshListener {
            // Launched in the view model's scope, so the refresh keeps running even if the view is
            // destroyed first.
            viewModel.viewModelScope.launch {
                NotificationsRefresher(viewModel).refresh()
            }
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Direction 1 means downward, so this runs only when the list cannot scroll any
                // further down, that is, at its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.pagination?.links?.next?.let { nextPageUrl ->
                        viewModel.viewModelScope.launch {
                            NextPageLoader(viewModel, nextPageUrl).load()
                        }
                    }
                }
            }
        })
        binding.recycler.adapter = _adapter

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        // Items come from the database source in the view model, and each next page as it arrives.
        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            _adapter.notifications = notifications
        }
    }
}
