/*
 * Shows a bottom sheet that opens fully expanded and prompts the user to create a profile, sending
 * them to login without a way back, while feeding the activity's profile LiveData to a
 * LiveDataObserver bound to this fragment.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SelfieCreateProfileBinding
import delegates.lazyPreferences
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import observers.LiveDataObserver
import theme.ColorPalette

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class SelfieCreateProfileBottomSheetFragment :
    Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    val binding by viewBinding(SelfieCreateProfileBinding::bind)

    private val viewModel by activityViewModels<MainViewModel>()
    private val lazyDependency by lazyPreferences(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        return super.onCreateDialog(savedInstanceState).also {
            (it as BottomSheetDialog).behavior.apply {
                // With skipCollapsed set, hiding the sheet goes straight from expanded to hidden
                // instead of stopping at the collapsed height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the container to have a LayoutTransition, otherwise this dereference fails;
        // turning off parent animation keeps child changes from animating the sheet's ancestors.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.description.setLinkTextColor(ColorPalette.linkColor)

        binding.createProfileButton.apply {
            setTextColor(ColorPalette.buttonTextColor)
            // allowBack = false means the login screen opened from here is not meant to return to
            // this sheet.
            setOnClickListener { lazyDependency.navigator().openLogin(allowBack = false) }
        }

        viewModel.profile.observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
