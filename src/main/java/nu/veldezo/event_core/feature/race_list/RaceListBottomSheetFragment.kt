/*
 * Bottom sheet that lets the user pick a race. Races from RaceListViewModel go to a
 * LiveDataObserver for this fragment, and each row tap calls selectRace. selectRace publishes the
 * chosen race's id as a fragment result and dismisses the sheet. The adapter field is set only
 * between view creation and view destruction.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Race
import observers.LiveDataObserver
import racelist.RaceAdapter
import racelist.RaceListBottomSheetFragmentArgs

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    @JvmField
    val args = navArgs<RaceListBottomSheetFragmentArgs>()

    private val viewModel by viewModels<RaceListViewModel>()

    @JvmField
    var adapter: RaceAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RaceAdapter(::selectRace)
        // requireViewById throws if the layout has no raceRecycler view.
        ViewCompat.requireViewById<RecyclerView>(view, R.id.raceRecycler).adapter = adapter
        viewModel.races.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    override fun onDestroyView() {
        // Dropping the adapter here keeps the fragment from holding it after its view is gone.
        adapter = null
        super.onDestroyView()
    }

    private fun selectRace(race: Race) {
        // The result key and the bundle key are both "raceId", so a listener for RACE_RESULT reads
        // the Long id under that same key.
        setFragmentResult(RACE_RESULT, bundleOf(RACE_RESULT to race.id))
        dismiss()
    }

    companion object {
        const val RACE_RESULT = "raceId"
    }
}
