/*
 * Runs a multi-step profile setup screen: a ViewPager2 filled by ProfileStepsAdapter, with swiping
 * turned off so that ProfileSetupViewModel.currentPage alone moves the pager and its indicator.
 * Page selections go back to the view model through pageChangeListener. The view model also
 * reports missing fields, which are shown in a dialog and tracked, and signals finished to
 * navigate up. The system back press goes to the previous page, while on the first page, or via
 * the back button, leaving goes through attemptPopBack.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeChanges
import extensions.observeNotNull
import extensions.observeTrigger
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import profile.setup.ProfileStepsAdapter
import theme.ColorPalette
import tracking.createTracker

@AndroidEntryPoint(Fragment::class)
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {
    /**
     * The trailing lambda undoes the registerOnPageChangeCallback call made in onViewCreated.
     */
    private val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Scoped to the profileSetup navigation graph, so destinations in that graph share this view
     * model's state.
     */
    private val viewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val tracker by createTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedCallback())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turning off swiping means page changes come only from currentPage, which the view model
        // controls.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 3
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        binding.pagerIndicator.selectedColor = ColorPalette.selectedColor()
        binding.pagerIndicator.unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)
        // The adapter is built from the profile value at this moment, and the view model gets its
        // page count.
        binding.pager.adapter = ProfileStepsAdapter(this, mainViewModel.profile.value).also { viewModel.pageCount = it.itemCount }
        binding.pagerIndicator.count = binding.pager.adapter?.itemCount ?: 0

        binding.back.setOnClickListener { attemptPopBack() }
        binding.startNumberInfo.setOnClickListener {
            StartNumberInfoDialog(binding.startNumberInfo).show(requireContext())
        }

        mainViewModel.profile.observeChanges(viewLifecycleOwner) { profile ->
            binding.startNumberInfo.isVisible = profile.getSetting("show_start_number_card") == "1"
        }
        // A null or empty value shows no dialog.
        viewModel.missingFields.observe(viewLifecycleOwner) { fields ->
            if (!fields.isNullOrEmpty()) observeMissingFields(fields)
        }
        viewModel.finished.observeTrigger(viewLifecycleOwner) { findNavController().navigateUp() }
        // Setting currentItem also fires onPageSelected, which reports the same position back to
        // the view model.
        viewModel.currentPage.observeNotNull(viewLifecycleOwner) { page ->
            binding.pager.currentItem = page
            binding.pagerIndicator.selection = page
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }
    }

    /** Check if the profile is completed and pop back, otherwise show a dialog to confirm the user wants to skip setup */
    private fun attemptPopBack() {
        // If the profile has not loaded yet, the method returns and nothing happens.
        val isCompleted = mainViewModel.profile.value?.isCompleted ?: return

        if (isCompleted) {
            findNavController().navigateUp()
        } else {
            requireContext().showMaterialDialog {
                setTitle(R.string.profile_setup_skip_title)
                setMessage(R.string.profile_setup_skip_message)
                setPositiveButton(R.string.profile_setup_skip_positive) { _, _ -> findNavController().navigateUp() }
                setNegativeButton(R.string.cancel, null)
            }
        }
    }

    private fun observeMissingFields(fields: String) {
        requireContext().showMaterialDialog(false) {
            setTitle(getString(R.string.profile_setup_missing_field_title))
            setMessage(getString(R.string.profile_setup_missing_field_message, fields))
            // This button only dismisses the dialog.
            setPositiveButton(android.R.string.yes) { _, _ -> }
        }
        // The tracker is called each time a non-empty value is observed.
        tracker.profileSetupMissingFields(fields)
    }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null page is not 0, so prev() is called in that case.
            if (viewModel.currentPage.value == 0) {
                attemptPopBack()
            } else {
                viewModel.prev()
            }
        }
    }
}
