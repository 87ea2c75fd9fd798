/*
 * Hosts the live-tracking map: a MapView, a paged participant list, a hideable bottom sheet for a
 * selected point of interest, and a bottom navigation bar. onCreate reads navigation arguments,
 * selects a race, invokes StartPollingLambda and listens for race and POI results from other
 * screens. onViewCreated wires the views, then waits in a view-scoped coroutine first for the map
 * object and then for its loaded callback. Only after that does onMapLoaded handle location
 * permission and attach the view-model observers and the uiState collector. onDestroyView drops
 * the map, marker and sheet references and stops location tracking.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import geo.Position
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import location.Tracker
import maps.TrackingMap
import menus.MenuBar
import nav.findNavController
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import racedetail.PoiClickListener
import tracking.BottomSheetCallback
import tracking.DelegatingListener
import tracking.ParticipantMarkerObserver
import tracking.PoiLocationObserver
import tracking.PoiObserver
import tracking.RaceSelectedObserver
import tracking.RaceTitleObserver
import tracking.ResumeOnCallback
import tracking.StartPollingLambda
import tracking.TrackingClickListener
import tracking.TrackingListAdapter
import tracking.TrackingMapCallbacks
import tracking.TrackingMapFragmentArgs
import tracking.TrackingObserver

@AndroidEntryPoint(Fragment::class)
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    val binding by viewBinding(FragmentTrackingMapBinding::bind)

    val viewModel by viewModels<TrackingViewModel>()

    val navController by findNavController()

    /**
     * Set only once the map has loaded and cleared in onDestroyView, so every reader must allow
     * null.
     */
    @JvmField
    var map: TrackingMap? = null

    /**
     * The point of interest most recently passed to showPoi.
     */
    @JvmField
    var selectedItem: Poi? = null

    /**
     * Marker for selectedItem; showPoi removes the previous marker before adding its own.
     */
    @JvmField
    var selectedMarker: Marker? = null

    /**
     * Created in onViewCreated with the sheet hidden; null before that and after onDestroyView.
     */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * lateinit: it is assigned in onViewCreated, and reading it before then throws.
     */
    lateinit var adapter: TrackingListAdapter

    /**
     * Taken from the participantId navigation argument in onCreate.
     */
    var selectedRaceId: Long? = null

    private val callbacks = TrackingMapCallbacks(this, 0)

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult must be
     * called before the fragment is created; the grant result goes to callbacks.onActivityResult.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { callbacks.onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle is replaced by an empty one so fromBundle still runs.
        val args = TrackingMapFragmentArgs.fromBundle(arguments ?: Bundle())
        selectedRaceId = args.participantId
        viewModel.selectRace(args.raceId)
        StartPollingLambda(viewModel).invoke()
        setFragmentResultListener(RaceListBottomSheetFragment.RACE_RESULT) { _, result ->
            viewModel.selectRace(result.getLong(RaceListBottomSheetFragment.RACE_RESULT, -1L))
        }
        setFragmentResultListener(PoiClickListener.POI_RESULT) { _, result ->
            viewModel.poiInput.value = Poi(
                result.getLong("id"),
                result.getString("title"),
                result.getString("subtitle").orEmpty(),
                Position(result.getDouble("longitude"), result.getDouble("latitude"))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made each time the view is created, so it never outlives a previous
        // view.
        adapter = TrackingListAdapter(this)
        binding.participantPager.adapter = adapter
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            // The sheet starts hidden, and showPoi expands it.
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(BottomSheetCallback(this@TrackingMapFragment))
        }
        MenuBar.setListener(binding.bottomNavigation, callbacks)
        binding.findParticipantsButton.setOnClickListener(TrackingClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.myLocationButton).setOnClickListener(TrackingClickListener(this, 2))

        val mapView = ViewCompat.requireViewById<MapView>(view, R.id.mapView)
        viewLifecycleOwner.lifecycleScope.launch {
            // Resumes with the map handed over by DelegatingListener; a null result ends the
            // coroutine, leaving map null and no observers attached.
            val loaded = suspendCancellableCoroutine<TrackingMap?> { mapView.getMapAsync(DelegatingListener(it)) }
                ?: return@launch
            // Setting map and calling onMapLoaded wait until the map's loaded callback has fired.
            suspendCoroutine<Unit> { loaded.setOnMapLoadedCallback(ResumeOnCallback(it)) }
            map = loaded
            onMapLoaded(loaded)
        }
    }

    private fun onMapLoaded(map: TrackingMap) {
        // With permission already held, the user's location layer is switched on at once;
        // otherwise fine location is requested and the answer is handled in
        // callbacks.onActivityResult.
        if (Tracker.hasPermission(requireContext())) {
            map.isLocationEnabled = true
        } else {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Captured once so all observers and the collector below share the same view lifecycle.
        val owner = viewLifecycleOwner
        // Each true from isIntroVisible writes false back to introVisibleInput and emits true;
        // false and null are not forwarded, so intro never emits false.
        val intro = MediatorLiveData<Boolean>().apply {
            addSource(viewModel.isIntroVisible) {
                if (it == true) {
                    viewModel.introVisibleInput.value = false
                    value = true
                }
            }
        }
        intro.observe(owner, TrackingObserver(this, 0))
        viewModel.races.observe(owner, TrackingObserver(this, 1))
        viewModel.participants.observe(owner, TrackingObserver(this, 2))
        viewModel.participantsLoading.observe(owner, TrackingObserver(this, 3))
        viewModel.selectedParticipant.observe(owner, TrackingObserver(this, 4))
        viewModel.hasSelection.observe(owner, TrackingObserver(this, 5))
        viewModel.selectedRace.observe(owner, RaceSelectedObserver(this))
        viewModel.raceName.observe(owner, RaceTitleObserver(this))
        viewModel.selectedPoi.observe(owner, PoiObserver(this))
        viewModel.selectedIdLive.observe(owner, ParticipantMarkerObserver(this))
        // Collects uiState for the view's lifetime; each emission stores its passings by
        // participant id, a later passing for the same id replacing the earlier one, and then
        // updates the location session with this map.
        owner.lifecycleScope.launch {
            viewModel.uiState.collect { data ->
                data.passings.forEach { viewModel.passingsByParticipant[it.participantId] = it }
                viewModel.locationSession.update(map, data)
            }
        }
    }

    /**
     * Selects a point of interest: swaps the selection marker, puts its subtitle in the sheet,
     * expands the sheet and restarts location observation for this poi.
     */
    fun showPoi(poi: Poi) {
        selectedItem = poi
        selectedMarker?.remove()
        // With no map yet, addMarker is not called and the marker stays null.
        selectedMarker = map?.addMarker(
            MarkerOptions().position(LatLng(poi.position.latitude, poi.position.longitude))
        )
        binding.poiDetail.distanceText.text = poi.subtitle
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // removeObservers drops every earlier observer tied to this view lifecycle, so only the
        // observer for the newest poi stays registered.
        Tracker.location.removeObservers(viewLifecycleOwner)
        Tracker.location.observe(viewLifecycleOwner, PoiLocationObserver(this, poi, requireContext()))
        // Asks for updates every LOCATION_INTERVAL_MS, 30 seconds, passing this fragment, the same
        // one onDestroyView passes to Tracker.stop.
        Tracker.start(requireContext(), LOCATION_INTERVAL_MS, this)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so no reference to the old view's map, marker or
        // sheet outlives the view.
        map = null
        selectedMarker = null
        bottomSheetBehavior = null
        Tracker.stop(requireContext(), this)
        super.onDestroyView()
    }

    private companion object {
        const val LOCATION_INTERVAL_MS = 30_000L
    }
}
