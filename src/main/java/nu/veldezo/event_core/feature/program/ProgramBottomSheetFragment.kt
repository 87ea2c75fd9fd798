/*
 * Bottom sheet that lists races. Once its view exists, it attaches a new ProgramAdapter to the
 * content list. It then hands every update of the repository's race LiveData to a LiveDataObserver
 * built for this fragment, observed only while the view lifecycle is active.
 */
package nu.veldezo.event_core.feature.program

import android.os.Bundle
import android.view.View
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import observers.LiveDataObserver
import program.ProgramAdapter
import repository.RaceRepository
import javax.inject.Inject

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    @Inject
    lateinit var raceRepository: RaceRepository

    val binding by viewBinding(FragmentProgramBottomSheetBinding::bind)

    @JvmField
    var adapter: ProgramAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is stored in the public field before the observation on the next line
        // starts.
        adapter = ProgramAdapter().also { binding.content.adapter = it }
        raceRepository.getRaces().observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
