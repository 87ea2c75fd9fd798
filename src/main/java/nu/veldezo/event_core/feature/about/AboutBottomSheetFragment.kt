package nu.veldezo.event_core.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ui.binding.FragmentAboutBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.LayoutBottomSheetDialogFragment
import config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import java.time.Year
import javax.inject.Inject

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class AboutBottomSheetFragment :
    Hilt_AboutBottomSheetFragment(R.layout.fragment_about_bottom_sheet) {

    @Inject
    lateinit var configBridge: ConfigBridge

    private val binding: FragmentAboutBottomSheetBinding by viewBinding(AboutViewBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout changes inside the container animate only the container itself, not the parent
        // views above it in the sheet.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.version.text = getString(R.string.about_version, configBridge.version())
        binding.build.text = getString(R.string.about_build, configBridge.build())
        // The year comes from the device clock each time the view is created, so it is never a
        // fixed value.
        binding.copyright.text = getString(R.string.about_copyright, Year.now().value)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                // With skipCollapsed set, the sheet opens fully expanded, and dragging it down
                // dismisses it instead of stopping at a collapsed height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
