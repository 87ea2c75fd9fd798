/*
 * Shows a newsletter sign-up bottom sheet that opens fully expanded, lets the user skip or
 * subscribe, and closes itself once a subscription is recorded. A tap on sign up runs the
 * repository call in the view model's scope and then sets the view model's subscribed value. The
 * fragment observes the state derived from that value and dismisses on it, while the view model's
 * loading value toggles the loader.
 */
package nu.veldezo.event_core.feature.newsletter

import android.app.Dialog
import base.LayoutBottomSheetDialogFragment
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import theme.ColorPalette
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewsletterBottomSheetBinding
import events.tracx.mylapscuco2022.R
import extensions.observe
import extensions.viewBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {

    private val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    private val viewModel: NewsletterViewModel by viewModels()

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops the container's layout animations from also animating the parent views that hold
        // the bottom sheet.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.description.text = getString(R.string.newsletter_description, ColorPalette.hexColor())
        binding.skipButton.setOnClickListener { dismiss() }

        binding.signUpButton.setTextColor(ColorPalette.textColor())
        binding.signUpButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.repository.subscribeToNewsletter()
                // Set only after subscribeToNewsletter returns, so the sheet closes after the call
                // has finished.
                viewModel.subscribed.value = true
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading -> binding.loader.isVisible = loading }
        viewModel.subscribedState.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With the collapsed state skipped, the sheet moves between expanded and hidden.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
