/*
 * Shows one event's title, sports, participants and races, with a search box for switching events
 * and a button to follow or unfollow the event. EventDetailViewModel holds the chosen eventId and
 * the event, sports, participants and races that the screen observes. SearchEventsViewModel turns
 * typed queries into results, and the activity-scoped MainViewModel handles favourites and pushes
 * event updates. Picking a search result sets eventId, which is how the rest of the screen moves
 * to another event.
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.onTextChanged
import extensions.viewBinding
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentEventDetailBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel
import recycler.TextRowAdapter
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class EventDetailFragment : Hilt_EventDetailFragment(R.layout.fragment_event_detail) {
    val binding by viewBinding(FragmentEventDetailBinding::bind)

    val viewModel by viewModels<EventDetailViewModel>()

    val searchViewModel by viewModels<SearchEventsViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val searchAdapter = TextRowAdapter<Event>({ eventText(it) }) { viewModel.eventId.value = it.id }
        val participantAdapter = TextRowAdapter<Participant>({
            it.monogram ?: getString(R.string.results_participant, it.id)
        }) { findNavController().navigate(it.directions()) }
        // There is no click handler, so race rows only display here.
        val raceAdapter = TextRowAdapter<Race>({ it.name ?: getString(R.string.results_race, it.id) })

        binding.apply {
            eventResults.adapter = searchAdapter
            participantList.adapter = participantAdapter
            raceList.adapter = raceAdapter
            searchInput.onTextChanged { searchViewModel.query.value = it }
        }

        viewModel.apply {
            // Set only while still null. The view model outlives view recreation, so an event
            // chosen from search survives a rotation instead of resetting to the argument.
            if (eventId.value == null) {
                // ColorPalette.eventId() is the fallback both when arguments is null and when it
                // lacks ARG_EVENT_ID.
                eventId.value = arguments?.getLong(ARG_EVENT_ID, ColorPalette.eventId()) ?: ColorPalette.eventId()
            }
            val favourite = view.findViewById<Button>(R.id.favourite)
            // The last event shown on the button. Clicks toggle this event and do nothing while it
            // is null.
            var shown: Event? = null
            val showFavourite = { e: Event? ->
                shown = e
                favourite.setText(if (e?.isFollowing == true) R.string.event_favourite_remove else R.string.event_favourite_add)
            }
            favourite.setOnClickListener { shown?.let { mainViewModel.toggleFavourite(requireContext(), it) } }
            event.observe(viewLifecycleOwner) { binding.eventTitle.text = it?.let(::eventText); showFavourite(it) }
            // Activity-level updates refresh the button only when they match the event shown here,
            // so a toggle made elsewhere for the same id shows up.
            mainViewModel.events.observe(viewLifecycleOwner) { if (it.id == eventId.value) showFavourite(it) }
            sports.observe(viewLifecycleOwner) { sports ->
                binding.sports.text = sports.mapNotNull { it.name }.joinToString(", ")
            }
            participants.observe(viewLifecycleOwner) { participantAdapter.items = it }
            races.observe(viewLifecycleOwner) { raceAdapter.items = it }
        }
        searchViewModel.results.observe(viewLifecycleOwner) { searchAdapter.items = it }
        searchViewModel.loading.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading.
            binding.loader.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    private fun eventText(event: Event) =
        event.timelineTitle ?: event.trackingTitle ?: getString(R.string.results_event, event.id)

    companion object {
        const val ARG_EVENT_ID = "eventId"
    }
}
