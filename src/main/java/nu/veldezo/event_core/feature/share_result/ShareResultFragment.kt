/*
 * Shows one participant's result with its race and shares it as plain text. The participant id
 * comes from the arguments only when the ViewModel has none yet, so a recreated view keeps the
 * ViewModel's id. Observers fill in the names and drive the share button, the loader and the error
 * text. share builds the text from the current participant and race and opens a system chooser.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentShareResultBinding

@AndroidEntryPoint(Fragment::class)
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {
    val binding by viewBinding(FragmentShareResultBinding::bind)

    val viewModel by viewModels<ShareResultViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            if (participantId.value == null) {
                // Missing arguments leave the id unset, while a bundle without the key gives
                // getLong's default of 0.
                arguments?.getLong(ARG_PARTICIPANT_ID)?.let { participantId.value = it }
            }
            participant.observe(viewLifecycleOwner) { binding.participantName.text = it?.let(::participantText) }
            race.observe(viewLifecycleOwner) { binding.raceName.text = it?.let(::raceText) }
            // Only an explicit false disables sharing; null leaves it enabled.
            shareEnabled.observe(viewLifecycleOwner) { binding.shareButton.isEnabled = it != false }
            loadingData.observe(viewLifecycleOwner) {
                binding.loader.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            errorData.observe(viewLifecycleOwner) {
                binding.errorText.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }
        // Observers fire only after the view starts, so this initial hiding does not hide a later
        // error.
        binding.errorText.visibility = View.GONE
        binding.shareButton.setOnClickListener { share() }
    }

    private fun share() {
        // Nothing is shared without a participant; a missing race becomes an empty string.
        val participant = viewModel.participant.value ?: return
        val race = viewModel.race.value
        val text = getString(R.string.results_share_text, participantText(participant), race?.let(::raceText).orEmpty())
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun participantText(participant: Participant): String {
        val name = participant.monogram ?: getString(R.string.results_participant, participant.id)
        val position = participant.state.order ?: return name
        return name + " · " + getString(R.string.results_participant_position, position)
    }

    private fun raceText(race: Race) = race.name ?: getString(R.string.results_race, race.id)

    companion object {
        const val ARG_PARTICIPANT_ID = "participantId"
    }
}
