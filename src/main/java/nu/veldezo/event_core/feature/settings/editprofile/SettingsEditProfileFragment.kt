/*
 * Edit-profile screen: it lists its rows through a SettingsAdapter and takes a new avatar from the
 * camera or the gallery. Either source ends in startCrop, which opens a square crop, and the
 * cropped image's URI is written to the view model's avatar, which uploads it. The view model is
 * scoped to the editProfile navigation graph, so the other screens of that graph share its state,
 * and this screen pops itself when the view model's event fires.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.editprofile.ProfileLoadedObserver
import app.editprofile.SettingsButtonActionHandler
import app.ui.binding.FragmentSettingsEditProfileBinding
import global.ContextHolder
import theme.ColorPalette
import com.canhub.cropper.CropImage
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import java.io.File
import nu.veldezo.event_core.feature.main.MainViewModel
import settings.SettingsAdapter
import permission.hasPermission
import navigation.lazyNavController
import observers.LiveDataObserver

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileFragment :
    Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    val binding: FragmentSettingsEditProfileBinding by viewBinding(
        FragmentSettingsEditProfileBinding::bind
    ) {
        // Clears both the RecyclerView's adapter and the adapter field, so neither keeps the
        // adapter; when this runs is up to viewBinding.
        recycler.adapter = null
        adapter = null
    }

    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    val mainViewModel: MainViewModel by activityViewModels()

    private val navController by lazyNavController()

    var adapter: SettingsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profileRepository.refresh()

        binding.back.setOnClickListener {
            navController.popBackStack()
        }

        binding.loadingIndicator.indeterminateTintList = ColorPalette.progressTintList()

        adapter = SettingsAdapter(SettingsButtonActionHandler(this))
        binding.recycler.adapter = adapter

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileLoadedObserver(this))
        viewModel.isSavingLive.observe(viewLifecycleOwner, LiveDataObserver(this))
        viewModel.event.observe(viewLifecycleOwner) {
            navController.popBackStack()
        }
    }

    fun launchCamera() {
        // With the permission already granted the camera opens directly; otherwise the request's
        // callback opens it once granted, and a denial ends the flow.
        if (hasPermission(Manifest.permission.CAMERA)) {
            cameraLauncher.launch(avatarUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Launchers are registered as fields, during construction, because the Activity Result API
     * requires registration before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                cameraLauncher.launch(avatarUri)
            }
        }

    /**
     * TakePicture writes the photo into the file behind avatarUri and only reports success, so the
     * crop reads the photo from that same URI.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                startCrop(avatarUri)
            }
        }

    /**
     * GetContent gives null when the user backs out, and then nothing happens.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                startCrop(uri)
            }
        }

    /**
     * Lazy, so requireActivity runs only at the first capture, once the fragment is attached.
     * Every capture overwrites the same cache file, and the authority must match a FileProvider
     * declared for this package, or getUriForFile throws.
     */
    private val avatarUri by lazy {
        val file = File(requireActivity().cacheDir, "avatar_temp")
        FileProvider.getUriForFile(
            ContextHolder.context,
            "${ContextHolder.context.packageName}.fileprovider",
            file
        )
    }

    fun startCrop(uri: Uri) {
        // Square crop, compressed at quality 95
        val cropOptions = CropImage.activity(uri)
            .setAllowCounterRotation(false)
            .setAllowRotation(false)
            .setAllowFlipping(false)
            .setAspectRatio(1, 1)
            .setOutputCompressQuality(95)
        cropLauncher.launch(cropOptions.getIntent(requireContext()))
    }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result's data URI points at the cropped image, and setting avatar starts the
                // upload in the view model; a cancelled crop leaves avatar as it was.
                viewModel.avatar.value = result.data?.data?.toString()
            }
        }

    companion object {
        /** The screen's navigation controller, for the handlers of its rows. */
        @JvmStatic
        fun getNavController(fragment: SettingsEditProfileFragment) = fragment.navController
    }
}
