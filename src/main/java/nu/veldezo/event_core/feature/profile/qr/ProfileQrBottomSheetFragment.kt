/*
 * Bottom sheet that shows the profile QR. MainViewModel's profile goes to a ProfileQrObserver, and
 * the sheet's own ProfileQrViewModel.qrCode goes to a LiveDataObserver. Both are bound to the view
 * lifecycle.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.profile.qr.ProfileQrObserver
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import observers.LiveDataObserver

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class ProfileQrBottomSheetFragment :
    Hilt_ProfileQrBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)

    /**
     * Scoped to this sheet, while mainViewModel is shared with the hosting activity.
     */
    val viewModel by viewModels<ProfileQrViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileQrObserver(this))
        viewModel.qrCode.observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
