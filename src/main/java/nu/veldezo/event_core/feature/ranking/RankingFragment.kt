/*
 * Results screen with three lists (races, rankings, participants), a search box and a reload
 * button. RankingViewModel supplies the selected race and ranking, the participants and paging,
 * while SearchRankingViewModel turns the typed query into search results. Whenever the race or the
 * ranking changes, both current ids are forwarded to setRanking. The participant list shows search
 * results while they are non-null and falls back to the view model's participants otherwise. All
 * observers are bound to the view lifecycle, so they stop with the view.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.onTextChanged
import extensions.viewBinding
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.databinding.FragmentRankingBinding
import preferences.AppPreferences
import recycler.TextRowAdapter

@AndroidEntryPoint(Fragment::class)
class RankingFragment : Hilt_RankingFragment(R.layout.fragment_ranking) {
    val binding by viewBinding(FragmentRankingBinding::bind)

    val viewModel by viewModels<RankingViewModel>()

    val searchViewModel by viewModels<SearchRankingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unnamed races are labelled with a formatted string holding their id.
        val raceAdapter = TextRowAdapter<Race>({ it.name ?: getString(R.string.results_race, it.id) }) {
            viewModel.selectRace(it.id)
        }
        val rankingAdapter = TextRowAdapter<Ranking>({ it.name ?: it.id.toString() }) {
            viewModel.setDefaultRaceId(it.id)
        }
        val resultAdapter = TextRowAdapter<Participant>({ participantText(it) }) {
            findNavController().navigate(it.directions())
        }

        binding.apply {
            raceList.adapter = raceAdapter
            rankingList.adapter = rankingAdapter
            resultList.adapter = resultAdapter
            resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot scroll further down, so
                    // each scroll event at the bottom asks for the next page.
                    if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
                }
            })
            reload.setOnClickListener { viewModel.reload() }
            searchInput.onTextChanged { searchViewModel.query.value = it }
        }

        viewModel.apply {
            races.observe(viewLifecycleOwner) { raceAdapter.items = it.orEmpty() }
            rankings.observe(viewLifecycleOwner) { rankings ->
                rankingAdapter.items = rankings.orEmpty()
                // The stored ranking is reapplied only when it is in the new list. With a stored
                // id 7 and rankings 3 and 7, setDefaultRaceId(7) runs; with only 3, nothing
                // happens.
                AppPreferences.lastViewedRankingId
                    ?.takeIf { id -> rankings.orEmpty().any { it.id == id } }
                    ?.let { setDefaultRaceId(it) }
            }
            race.observe(viewLifecycleOwner) {
                binding.raceName.text = it?.let { race -> race.name ?: getString(R.string.results_race, race.id) }
                // The other id comes from the ranking's current value, so both observers send the
                // same pair once both are set.
                searchViewModel.setRanking(it?.id, ranking.value?.id)
            }
            ranking.observe(viewLifecycleOwner) {
                binding.rankingName.text = it?.name
                searchViewModel.setRanking(race.value?.id, it?.id)
            }
            participants.observe(viewLifecycleOwner) {
                // While a search result list is shown, participant updates are kept out of the
                // adapter.
                if (searchViewModel.results.value == null) resultAdapter.items = it.orEmpty()
            }
            participant.observe(viewLifecycleOwner) {
                binding.participant.text = it?.let(::participantText)
            }
            hasParticipant.observe(viewLifecycleOwner) {
                binding.participant.visibility = if (it) View.VISIBLE else View.GONE
            }
            raceState.observe(viewLifecycleOwner) { (level, state) ->
                binding.raceState.text = getString(R.string.results_race_state, level.name, state.name)
            }
            hasFilters.observe(viewLifecycleOwner) {
                binding.hasFilters.visibility = if (it) View.VISIBLE else View.GONE
            }
            loading.observe(viewLifecycleOwner) {
                binding.loader.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }
        searchViewModel.results.observe(viewLifecycleOwner) {
            // A null result means no search applies, so the list reverts to the current
            // participants.
            resultAdapter.items = it ?: viewModel.participants.value.orEmpty()
        }
    }

    private fun participantText(participant: Participant): String {
        val name = participant.monogram ?: getString(R.string.results_participant, participant.id)
        // Without a position the label is just the name. Otherwise the position text is appended
        // after a middle dot, as in "AB · " followed by the position string.
        val position = participant.state.order ?: return name
        return name + " · " + getString(R.string.results_participant_position, position)
    }
}
