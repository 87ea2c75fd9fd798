/*
 * Runs the avatar step of profile setup. It fills in the title and buttons, and hands every click,
 * dialog choice and permission, camera, gallery or crop result to shared helper classes, which get
 * this fragment plus an integer index that tells the cases apart. Taking a photo checks the camera
 * permission first, then lets the camera write into a cache file, while the gallery returns a
 * content uri. startCrop sends an image to a square crop screen. The step's texts and busy flags
 * come from ProfileSetupImageViewModel, observed in onViewCreated, and the user's profile comes
 * from the activity-wide MainViewModel.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.canhub.cropper.CropImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeState
import extensions.viewBinding
import global.ContextHolder
import java.io.File
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import permission.hasPermission
import profile.setup.AvatarUrlObserver
import setup.ChoiceClickListener
import profile.setup.ProfileObserver
import setup.SetupClickListener
import setup.SetupResultCallback
import setup.SetupStateObserver
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class ProfileSetupImageFragment :
    Hilt_ProfileSetupImageFragment(R.layout.fragment_profile_setup_image) {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)
    val imageViewModel by viewModels<ProfileSetupImageViewModel>()
    /**
     * Shared with the host activity, so this fragment reads the same profile instance as other
     * screens of that activity.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    // Scoped to the profile setup navigation graph
    val profileSetupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    // Request camera permissions
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        SetupResultCallback(this, 0)
    )

    // Take a photo with the given uri as destination
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        SetupResultCallback(this, 1)
    )

    // Select an existing image
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        SetupResultCallback(this, 2)
    )

    // Temporary file in the cache directory that the camera writes the photo to
    val avatarTempUri by lazy {
        // This is lazy, so its first use must come after the fragment is attached, or
        // requireActivity throws. The fixed file name means each new photo overwrites the previous
        // one.
        requireActivity().let {
            val avatarFile = File(it.cacheDir, "avatar_temp")
            // The authority must match a FileProvider declared for the package name plus
            // ".fileprovider", and the cache file must lie in one of its configured paths, or
            // getUriForFile throws.
            FileProvider.getUriForFile(
                ContextHolder.context,
                ContextHolder.context.packageName + ".fileprovider",
                avatarFile
            )
        }
    }

    // Crop and adjust the given image
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SetupResultCallback(this, 3)
    )

    // Choosing a photo from camera or gallery
    val choiceDialog by lazy {
        // Built once on first use and then reused. The buttons report choice 0 for the camera and
        // 1 for the gallery, and Cancel has no listener, so it only closes the dialog.
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)
            setPositiveButton(R.string.take_photo, ChoiceClickListener(this@ProfileSetupImageFragment, 0))
            setNegativeButton(R.string.choose_from_gallery, ChoiceClickListener(this@ProfileSetupImageFragment, 1))
            setNeutralButton(R.string.cancel, null)
        }.create()
    }

    val extraPageNumber by lazy {
        // Bundle.getInt returns 0 when the key is missing, so -1 appears only when the fragment
        // has no arguments bundle at all.
        arguments?.getInt("extra_page_number") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup user views
        binding.title.text = if (imageViewModel.imagePath.value.isNullOrEmpty()) {
            // With page number 3 this reads "3. " followed by the avatar title string.
            String.format("%d. %s", extraPageNumber, getString(R.string.profile_setup_avatar_title))
        } else {
            getString(R.string.profile_setup_avatar_title_selected, mainViewModel.profile.value?.fullName ?: "")
        }
        binding.addConfirmButton.setOnClickListener(SetupClickListener(this, 0))
        binding.skipChangeButton.apply {
            setTextColor(ColorPalette.accentColor())
            setOnClickListener(SetupClickListener(this@ProfileSetupImageFragment, 1))
        }

        // Observe the user's profile
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))
        // Handle uploading / saving of the new avatar image
        imageViewModel.uploading.observeState(viewLifecycleOwner, SetupStateObserver(this, 0))
        imageViewModel.saving.observeState(viewLifecycleOwner, SetupStateObserver(this, 1))
        // Update the views according to the view state
        imageViewModel.imagePath.observe(viewLifecycleOwner, AvatarUrlObserver(this))
        imageViewModel.title.observe(viewLifecycleOwner, SetupStateObserver(this, 2))
        imageViewModel.description.observe(viewLifecycleOwner, SetupStateObserver(this, 3))
        imageViewModel.buttonText.observe(viewLifecycleOwner, SetupStateObserver(this, 4))
        imageViewModel.secondaryButtonText.observe(viewLifecycleOwner, SetupStateObserver(this, 5))
    }

    // Asks for the camera permission first when it has not been granted yet
    fun takePhoto() {
        // Only one launcher runs per call: when the permission is missing, only the request is
        // launched and the camera is not started here.
        if (hasPermission(Manifest.permission.CAMERA)) {
            cameraLauncher.launch(avatarTempUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Crops the given image to a square
    fun startCrop(uri: Uri?) {
        // Rotation, counter-rotation and flipping are switched off and the aspect ratio is fixed
        // at 1:1, so the crop is always square. Quality 95 sets the compression of the saved
        // output, and the result arrives through callback index 3.
        cropLauncher.launch(
            CropImage.activity(uri)
                .setAllowCounterRotation(false)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setAspectRatio(1, 1)
                .setOutputCompressQuality(95)
                .getIntent(requireContext())
        )
    }
}
