/*
 * Shows one race's details in a bottom sheet: the race id from the navigation arguments goes to
 * RaceDetailViewModel, and the view then observes its loading, race, stats and POI LiveData plus
 * Tracker.updates against the view lifecycle. The Tracker is started at the end of onViewCreated
 * and stopped in the binding's cleanup block, so setup and teardown stay paired.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import analytics.AnalyticsHelper
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import preferences.AppPreferences
import racedetail.FragmentBoundObserver
import racedetail.FragmentObserver
import racedetail.PoiAdapter
import racedetail.PoiClickListener
import racedetail.RaceDetailArgs
import theme.ColorPalette
import location.Tracker
import extensions.viewBinding

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class RaceDetailBottomSheetFragment :
    Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {
    val viewModel by viewModels<RaceDetailViewModel>()

    /**
     * The trailing block stops the Tracker and drops this view's Tracker.updates observers,
     * undoing the start and observe calls made in onViewCreated.
     */
    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) {
        Tracker.stop(requireContext(), this@RaceDetailBottomSheetFragment)
        Tracker.updates.removeObservers(viewLifecycleOwner)
    }
    private val analytics by AnalyticsHelper.of(this)

    private val navArgs by navArgs<RaceDetailArgs>()

    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps these layout transitions from also animating ancestor views when children appear
        // or resize.
        binding.bottomSheet.layoutTransition.setAnimateParentHierarchy(false)
        binding.poiContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.loadingIndicator.setIndicatorColor(ColorPalette.getIndicatorColor())

        poiAdapter = PoiAdapter(PoiClickListener(this))
        // A zero change duration removes the crossfade when an existing POI row is rebound.
        binding.poiRecycler.itemAnimator?.changeDuration = 0
        binding.poiRecycler.adapter = poiAdapter

        binding.length.setText(
            getString(
                when (AppPreferences.getUnitDistance()) {
                    UnitDistance.KILOMETERS -> R.string.race_detail_statistics_total_kilometers
                    UnitDistance.MILES -> R.string.race_detail_statistics_total_miles
                }
            )
        )

        // -1 means no race; raceId then stays unset, so the ViewModel's switchMaps never run and
        // race, stats and poiCache emit nothing.
        if (navArgs.raceId != -1L) {
            viewModel.raceId.value = navArgs.raceId
        }

        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 0))

        viewModel.race.observe(viewLifecycleOwner, FragmentBoundObserver(this))

        viewModel.stats.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        viewModel.poiCache.observe(viewLifecycleOwner, FragmentObserver(this, 2))

        Tracker.updates.observe(viewLifecycleOwner, FragmentObserver(this, 3))

        Tracker.start(requireContext(), 30_000L, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes super returns a BottomSheetDialog; any other dialog type throws here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // Opens fully expanded, and with skipCollapsed a downward drag hides the sheet instead
            // of leaving it collapsed.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        return dialog
    }
}
