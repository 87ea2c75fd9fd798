/*
 * Shows the sponsor categories in a bottom sheet that opens fully expanded. When the view is
 * created, it logs a sponsors-viewed event, styles the loader, attaches a SponsorAdapter to the
 * recycler and then observes the view model's sponsor categories through a LiveDataObserver bound
 * to this fragment. The view model starts a sponsor load when it is created, so the list is filled
 * as the DAO's LiveData emits.
 */
package nu.veldezo.event_core.feature.sponsor

import android.app.Dialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import theme.ColorPalette
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.databinding.FragmentSponsorListBottomSheetBinding
import observers.LiveDataObserver
import sponsors.SponsorAdapter
import sponsors.SponsorItemListener
import extensions.viewBinding

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list_bottom_sheet) {

    val binding by viewBinding(FragmentSponsorListBottomSheetBinding::bind)

    /**
     * Scoped to this fragment, so the load in the view model's init runs once per view model
     * instance and not again each time the view is recreated.
     */
    private val viewModel by viewModels<SponsorViewModel>()

    /**
     * Assigned only in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SponsorAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track
        viewModel.tracker.trackSponsorsViewed()

        // Setup views
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ColorPalette.progressTint()
        // The adapter must be built before the observer below is registered, because the item
        // listener keeps a reference to this fragment.
        adapter = SponsorAdapter(SponsorItemListener(this))
        binding.sponsorRecycler.adapter = adapter

        // Setup observers
        viewModel.sponsorCategories.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    /**
     * The cast needs the superclass to return a BottomSheetDialog; any other Dialog type fails
     * with ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.isDraggable = true
            // Opens at full height instead of the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
