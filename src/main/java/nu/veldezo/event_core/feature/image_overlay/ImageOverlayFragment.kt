/*
 * Shows an image for the selected event. On view creation it observes that event from the event
 * DAO for the view's lifetime, keyed by eventSelection.get(), and setImage loads a URL into the
 * image view with Coil. The selection is read once in onViewCreated, so a later change of
 * selection is not picked up until the view is recreated.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageOverlayBinding
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import imageoverlay.ImageOverlayFragmentArgs
import observers.LiveDataObserver
import repository.EventRepository
import repository.EventSelection
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ImageOverlayFragment : Hilt_ImageOverlayFragment(R.layout.fragment_image_overlay) {

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var eventSelection: EventSelection

    val binding by viewBinding(FragmentImageOverlayBinding::bind)

    @JvmField
    val args = navArgs<ImageOverlayFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventRepository.eventDao.getEvent(eventSelection.get()).observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    fun setImage(url: String?) {
        binding.image.load(url)
    }
}
