/*
 * Shows start number information in a bottom sheet that can be dragged and opens fully expanded.
 * The view setup only stops the container's layout transition from animating its parent views and
 * colours the description's links from the theme palette.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.app.Dialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.View
import theme.ColorPalette
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding
import extensions.viewBinding

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class StartNumberInfoBottomSheetFragment : Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {

    /**
     * Bound lazily to this fragment's layout, so it is valid only while the view exists.
     */
    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup views
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        // Links in the description take the palette's link colour, not the default link colour of
        // the text view.
        binding.description.setLinkTextColor(ColorPalette.linkColor())
    }

    /**
     * The cast assumes the superclass creates a BottomSheetDialog, and fails with
     * ClassCastException otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.isDraggable = true
            // Skips the peek height so that the whole description is visible as soon as the sheet
            // opens.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
