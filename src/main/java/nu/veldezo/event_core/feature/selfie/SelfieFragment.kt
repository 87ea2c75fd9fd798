/*
 * Selfie screen: the user cycles through overlays from SelfieViewModel and takes a front-camera
 * preview picture. The bitmap and the chosen overlay then go to processPhoto. The processed bitmap
 * comes back through processedPhoto, which drives the preview, the send button and the status
 * text. Sending compresses it to JPEG bytes for sendSelfie. overlayIndex holds the selection,
 * where -1 means no overlay.
 */
package nu.veldezo.event_core.feature.selfie

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import camera.BitmapPhoto
import camera.CameraFacing
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import java.io.ByteArrayOutputStream

@AndroidEntryPoint(Fragment::class)
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {
    val binding by viewBinding(FragmentSelfieBinding::bind)

    val viewModel by viewModels<SelfieViewModel>()

    private var overlayIndex = -1

    // A selfie: the capture is asked for the front camera
    private val takePhoto = registerForActivityResult(object : ActivityResultContracts.TakePicturePreview() {
        override fun createIntent(context: Context, input: Void?) =
            super.createIntent(context, input).putExtra("android.intent.extras.CAMERA_FACING", 1)
    }) { bitmap ->
        bitmap ?: return@registerForActivityResult
        // The application context is passed because the processing runs in the ViewModel's scope,
        // which can outlive this view.
        viewModel.processPhoto(selectedOverlay(), BitmapPhoto(bitmap, 0), CameraFacing.Front, requireContext().applicationContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            nextOverlay.setOnClickListener {
                val count = viewModel.overlays.value.orEmpty().size
                // Cycles through "none" as well. With three overlays the index goes -1, 0, 1, 2
                // and back to -1; with none it stays -1.
                overlayIndex = if (overlayIndex + 1 < count) overlayIndex + 1 else -1
                showOverlay()
            }
            // Inside binding.apply, takePhoto names the view, so the launcher is reached through
            // this@SelfieFragment.
            takePhoto.setOnClickListener { this@SelfieFragment.takePhoto.launch(null) }
            allowEventUse.setOnCheckedChangeListener { _, checked -> viewModel.allowEventUse.value = checked }
            sendButton.setOnClickListener {
                val photo = viewModel.processedPhoto.value ?: return@setOnClickListener
                viewModel.sendSelfie(jpeg(photo))
            }
        }

        viewModel.apply {
            overlays.observe(viewLifecycleOwner) {
                // If the list shrank below the current index, the selection resets to no overlay.
                if (overlayIndex >= it.size) overlayIndex = -1
                showOverlay()
            }
            processedPhoto.observe(viewLifecycleOwner) {
                binding.photo.setImageBitmap(it)
                binding.sendButton.isEnabled = it != null
                // A null photo counts as a failed overlay render and is shown in the status; a
                // bitmap clears the status.
                binding.status.text = if (it == null) getString(R.string.results_selfie_overlay_failed) else null
            }
            selfieSent.observe(viewLifecycleOwner) {
                if (it) binding.status.text = getString(R.string.results_selfie_sent)
            }
            loading.observe(viewLifecycleOwner) {
                binding.loader.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            // Kept active so that the dynamic overlay's render reads the participant's monogram.
            participant.observe(viewLifecycleOwner) {}
        }
        // Observers dispatch only once the view is started, so this line sets the button's state
        // right away.
        binding.sendButton.isEnabled = viewModel.processedPhoto.value != null

        // Overlays are requested each time the view is created.
        viewModel.retrieveOverlays()
    }

    private fun selectedOverlay(): SelfieOverlay? = viewModel.overlays.value?.getOrNull(overlayIndex)

    private fun showOverlay() {
        binding.overlayName.text = selectedOverlay()?.let { it.name ?: it.id.toString() }
            ?: getString(R.string.results_selfie_no_overlay)
    }

    /**
     * use closes the stream after the bytes are copied out.
     */
    private fun jpeg(photo: Bitmap): ByteArray = ByteArrayOutputStream().use {
        photo.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
        it.toByteArray()
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
