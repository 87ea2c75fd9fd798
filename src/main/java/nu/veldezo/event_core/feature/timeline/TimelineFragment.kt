/*
 * Shows an event's timeline feed with pull-to-refresh, paging at the list end, a live-tracking
 * banner, a followed-participant count and an unread-notification badge, all fed from
 * TimelineViewModel LiveData observed against the view lifecycle. refresh runs the reload steps in
 * a fixed order and raises loadingTrigger around them. Scrolling down to the end asks for the next
 * page. A view-scoped coroutine polls live tracking once a minute while the view is started.
 * Shortcut taps navigate to their target, with the selfie target redirected when no auth token is
 * stored.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.prefs.AuthStorage
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.openOnTap
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import recycler.TextRowAdapter
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline) {
    val binding by viewBinding(FragmentTimelineBinding::bind)

    val viewModel by viewModels<TimelineViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row shows title and description joined by a newline, dropping whichever is null;
        // tapping a row passes its title, or an empty string when it is null, to the view model
        // with the current event id.
        val adapter = TextRowAdapter<ListUpdate>({ listOfNotNull(it.title, it.description).joinToString("\n") }) {
            viewModel.updateEventTitle(ColorPalette.eventId(), it.title.orEmpty())
        }

        binding.unreadBadge.setOnClickListener { findNavController().navigate(R.id.notificationsFragment) }
        view.openOnTap(
            R.id.shortcutListFragment, R.id.sponsorListBottomSheetFragment, R.id.programBottomSheetFragment,
            R.id.aboutBottomSheetFragment, R.id.selfieFragment, R.id.eventDetailFragment,
        ) {
            // A selfie needs a profile: without one, the sheet offers to create it
            val guest = it == R.id.selfieFragment && !AuthStorage.hasAuthToken()
            // Any other target, or the selfie target when a token is stored, navigates to the
            // tapped destination id itself.
            findNavController().navigate(if (guest) R.id.selfieCreateProfileBottomSheetFragment else it)
        }

        binding.apply {
            timelineList.adapter = adapter
            refresh.setOnRefreshListener { refresh() }
            timelineList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 means a downward scroll, and canScrollVertically(1) returning false
                    // means the end of the list is reached.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadNextPage() }
                    }
                }
            })
        }

        viewModel.apply {
            // A null timeline or a missing updates list empties the adapter.
            timeline.observe(viewLifecycleOwner) { adapter.items = it?.updates.orEmpty() }
            liveTracking.observe(viewLifecycleOwner) {
                binding.liveTracking.visibility = if (it) View.VISIBLE else View.GONE
            }
            // A null loading value counts as not loading.
            loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it == true }
            uiState.observe(viewLifecycleOwner) {
                binding.participants.text = getString(R.string.results_followed_participants, it.participants.size)
            }
        }
        NotificationBadge.unreadCount.observe(viewLifecycleOwner) {
            // A null unread count shows as 0.
            binding.unreadBadge.text = getString(R.string.results_unread_notifications, it ?: 0)
        }

        // Loads data each time the view is created, before any pull-to-refresh.
        refresh()

        // launchWhenStarted suspends the loop while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed, so polling ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            while (true) {
                viewModel.pollLiveTracking()
                // Waits on the main thread's clock; launchWhenStarted's own dispatcher has none
                withContext(Dispatchers.Main) { delay(POLL_INTERVAL) }
            }
        }
    }

    /**
     * Runs the reload steps one after another in a single view-scoped coroutine, in the order
     * written, so tracking is refreshed before the timeline and the first page is loaded before
     * unread notifications are checked.
     */
    private fun refresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            // loadingTrigger stays true for the whole sequence and is set back to false only after
            // the last step returns.
            viewModel.loadingTrigger.value = true
            viewModel.refreshTracking()
            viewModel.fetchTimeline()
            viewModel.loadNextPage()
            viewModel.checkUnreadNotifications()
            viewModel.loadingTrigger.value = false
        }
    }

    private companion object {
        /**
         * Live-tracking poll period: 60_000 ms is one minute.
         */
        const val POLL_INTERVAL = 60_000L
    }
}
