/*
 * Lists participants with a follow action per row. While the search box is empty the rows come
 * from FindParticipantsViewModel's full list; otherwise they come from
 * SearchParticipantsViewModel's results. Typing writes the query LiveData. MainViewModel
 * participant updates are patched into the rows on show. The selected id from the arguments is set
 * once so the find view model can put that participant first.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nav.findNavController
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.participant_detail.followLabel
import recycler.TextRowAdapter

@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment(R.layout.fragment_favorites) {

    private val findViewModel by viewModels<FindParticipantsViewModel>()

    private val searchViewModel by viewModels<SearchParticipantsViewModel>()

    private val navController by findNavController()

    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row text uses the monogram (empty when null) and the id. The pair gives the follow label
        // and the call made with the participant. The trailing lambda navigates to the
        // participant's navigationAction.
        val adapter = TextRowAdapter<Participant>(
            { getString(R.string.favorites_participant, it.monogram.orEmpty(), it.id) },
            { p: Participant -> getString(p.followLabel()) } to { mainViewModel.unfollowParticipant(requireContext(), it) {} },
        ) { navController.navigateSafe(it.navigationAction()) }
        // Replaces rows by id only. A participant not already listed is not added. Example: rows
        // [3, 7] and an update for 7 swap in the new 7; an update for 9 changes nothing.
        mainViewModel.participants.observe(viewLifecycleOwner) { p -> adapter.items = adapter.items.map { if (it.id == p.id) p else it } }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.participantRecycler).adapter = adapter
        val searchInput = ViewCompat.requireViewById<EditText>(view, R.id.searchInput)
        // Clearing the box sets the query to an empty string, not null.
        searchInput.doAfterTextChanged { searchViewModel.query.value = it?.toString() }

        findViewModel.participants.observe(viewLifecycleOwner) {
            // The full list is ignored while a query is typed, so it cannot hide search results.
            if (searchInput.text.isEmpty()) adapter.items = it
        }
        searchViewModel.results.observe(viewLifecycleOwner) {
            // Results that arrive after the box is cleared fall back to the full list rather than
            // showing stale matches.
            adapter.items = if (searchInput.text.isEmpty()) findViewModel.participants.value.orEmpty() else it
        }
        // Set only when unset, so recreation keeps the earlier selection. A missing argument gives
        // -1.
        if (findViewModel.selectedId.value == null) {
            findViewModel.selectedId.value = arguments?.getLong("participantId", -1L) ?: -1L
        }
    }
}
